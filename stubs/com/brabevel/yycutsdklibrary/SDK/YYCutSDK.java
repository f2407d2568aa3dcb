// Stand-in for the brabevel crop SDK (no drag UI here): crops the rectangle of system property
// `stubs.cut` ("l,t,r,b" fractions, default the centre half); for Oval the outside of the oval becomes
// transparent. The crop is written back to imgPath (PNG or JPEG as its extension says) and returned.
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;

public class YYCutSDK {
    private static final YYCutSDK sInstance = new YYCutSDK();

    public static YYCutSDK getInstance(Context context) {
        return sInstance;
    }

    public void cut(String imgPath, boolean save, CutShape shape, OnYYCutListener listener) {
        Bitmap src = BitmapFactory.decodeFile(imgPath);
        if (src == null) {
            listener.result(false, "图片读取失败", null);
            return;
        }
        String[] f = System.getProperty("stubs.cut", "0.25,0.25,0.75,0.75").split(",");
        int w = src.getWidth(), h = src.getHeight();
        int l = clamp(Float.parseFloat(f[0].trim()) * w, w - 1), t = clamp(Float.parseFloat(f[1].trim()) * h, h - 1);
        int cw = Math.max(1, clamp(Float.parseFloat(f[2].trim()) * w, w) - l);
        int ch = Math.max(1, clamp(Float.parseFloat(f[3].trim()) * h, h) - t);
        int[] px = new int[cw * ch];
        src.getPixels(px, 0, cw, l, t, cw, ch);
        if (shape == CutShape.Oval) {
            // 椭圆外部透明
            float rx = cw / 2f, ry = ch / 2f;
            for (int y = 0; y < ch; y++) {
                for (int x = 0; x < cw; x++) {
                    float dx = (x + 0.5f - rx) / rx, dy = (y + 0.5f - ry) / ry;
                    if (dx * dx + dy * dy > 1f) px[y * cw + x] = 0;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, cw, 0, 0, cw, ch);
        boolean png = imgPath.toLowerCase().endsWith(".png");
        try (FileOutputStream fos = new FileOutputStream(imgPath)) {
            out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, png ? 100 : 95, fos);
        } catch (Exception e) {
            listener.result(false, "保存失败：" + e.getMessage(), null);
            return;
        }
        listener.result(true, imgPath, out);
    }

    private static int clamp(float v, int max) {
        return Math.max(0, Math.min(max, Math.round(v)));
    }

    public enum CutShape {
        Rect, Oval
    }

    public interface OnYYCutListener {
        void result(boolean ok, String msg, Bitmap bitmap);
    }
}
