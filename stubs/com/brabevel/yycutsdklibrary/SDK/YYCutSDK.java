// Stand-in for the brabevel crop SDK (no drag UI here): crops the rectangle of system property
// `stubs.cut` ("l,t,r,b" fractions, default the centre half); for Oval the outside of the oval becomes
// transparent. The crop is written back to imgPath (PNG or JPEG as its extension says) and returned.
package com.brabevel.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brabevel.imgsdklibrary.PhotoSDK.StubDevice;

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
        int w = src.getWidth(), h = src.getHeight();
        float[] edges = StubDevice.rect("stubs.cut", w, h);
        int l = Math.min(w - 1, Math.round(edges[0])), t = Math.min(h - 1, Math.round(edges[1]));
        int cw = Math.max(1, Math.round(edges[2]) - l);
        int ch = Math.max(1, Math.round(edges[3]) - t);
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

    public enum CutShape {
        Rect, Oval
    }

    public interface OnYYCutListener {
        void result(boolean ok, String msg, Bitmap bitmap);
    }
}
