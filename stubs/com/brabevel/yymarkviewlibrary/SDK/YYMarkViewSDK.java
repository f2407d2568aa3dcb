// Stand-in for the brabevel mark (draw-on-image) SDK: there is no drawing screen here, so the user's
// mark is given by system property `stubs.mark` ("l,t,r,b" fractions, default the centre half). Its
// outline is drawn as a solid red stroke on a copy of the bitmap, which is answered with true.
package com.brabevel.yymarkviewlibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class YYMarkViewSDK {
    private static final YYMarkViewSDK sInstance = new YYMarkViewSDK();

    public static YYMarkViewSDK getInstance() {
        return sInstance;
    }

    public void startMarkByBitmap(Activity activity, Bitmap bitmap, OnMarkListener listener) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = copy.getWidth(), h = copy.getHeight();
        String[] f = System.getProperty("stubs.mark", "0.25,0.25,0.75,0.75").split(",");
        Paint paint = new Paint();
        paint.setColor(0xFFFF0000);
        paint.setStyle(Paint.Style.STROKE);
        float stroke = Math.max(2, Math.min(w, h) / 50f);
        paint.setStrokeWidth(stroke);
        new Canvas(copy).drawRect(edge(f[0], w) + stroke / 2, edge(f[1], h) + stroke / 2,
                edge(f[2], w) - stroke / 2, edge(f[3], h) - stroke / 2, paint);
        listener.result(true, copy);
    }

    private static float edge(String fraction, int size) {
        return Math.max(0, Math.min(size, Float.parseFloat(fraction.trim()) * size));
    }

    public interface OnMarkListener {
        void result(boolean ok, Bitmap bitmap);
    }
}
