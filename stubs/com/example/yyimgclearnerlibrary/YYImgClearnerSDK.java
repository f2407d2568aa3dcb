// Stand-in for the image-eraser model SDK: plain Java on Bitmap pixels. The rectangle of system
// property `stubs.erase` ("l,t,r,b" fractions, default the centre quarter) is filled from its
// surroundings (mean of the left-right and top-bottom linear blends of the rectangle's border pixels).
// Callbacks are posted on the main looper.
package com.example.yyimgclearnerlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.brabevel.imgsdklibrary.PhotoSDK.StubDevice;

public class YYImgClearnerSDK {
    private static final YYImgClearnerSDK sInstance = new YYImgClearnerSDK();

    public static YYImgClearnerSDK getInstance() {
        return sInstance;
    }

    public void initModel(Context context, OnModelInitListener listener) {
        // 无需加载模型
        listener.onSuccess();
    }

    public void startClearByImgPath(Activity activity, String path, OnClearListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            main.post(() -> listener.onError("图片读取失败"));
            return;
        }
        main.post(() -> listener.onProgress(0, "正在处理"));
        int w = src.getWidth(), h = src.getHeight();
        float[] edges = StubDevice.rect("stubs.erase", w, h);
        int l = Math.min(w - 1, Math.round(edges[0])), t = Math.min(h - 1, Math.round(edges[1])), r = Math.max(l, Math.round(edges[2]) - 1), b = Math.max(t, Math.round(edges[3]) - 1);
        // 边框像素：矩形外紧邻的一圈（贴边时取图片边缘）
        int lx = Math.max(0, l - 1), rx = Math.min(w - 1, r + 1), ty = Math.max(0, t - 1), by = Math.min(h - 1, b + 1);
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] in = px.clone();
        for (int y = t; y <= b; y++) {
            for (int x = l; x <= r; x++) {
                float fx = (x - lx) / (float) Math.max(1, rx - lx), fy = (y - ty) / (float) Math.max(1, by - ty);
                int c = 0;
                for (int s = 0; s < 32; s += 8) {
                    float hv = ((in[y * w + lx] >>> s) & 0xFF) * (1 - fx) + ((in[y * w + rx] >>> s) & 0xFF) * fx;
                    float vv = ((in[ty * w + x] >>> s) & 0xFF) * (1 - fy) + ((in[by * w + x] >>> s) & 0xFF) * fy;
                    c |= Math.round((hv + vv) / 2) << s;
                }
                px[y * w + x] = c;
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        main.post(() -> {
            listener.onProgress(100, "处理完成");
            listener.onSuccess(out);
        });
    }

    public interface OnModelInitListener {
        void onSuccess();

        void onProgress(int progress, String msg);

        void onError(String error);
    }

    public interface OnClearListener {
        void onSuccess(Bitmap bitmap);

        void onError(String msg);

        void onProgress(int progress, String result);
    }
}
