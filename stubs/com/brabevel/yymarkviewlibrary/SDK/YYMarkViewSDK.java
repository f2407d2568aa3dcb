// Stand-in for the brabevel mark (draw-on-image) SDK: there is no drawing screen here, so the user's
// mark is given by system property `stubs.mark` ("l,t,r,b" fractions, default the centre half). Its
// outline is drawn as a solid red stroke on a copy of the bitmap, which is answered with true.
package com.brabevel.yymarkviewlibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.brabevel.imgsdklibrary.PhotoSDK.StubDevice;

public class YYMarkViewSDK {
    private static final YYMarkViewSDK sInstance = new YYMarkViewSDK();

    public static YYMarkViewSDK getInstance() {
        return sInstance;
    }

    public void startMarkByBitmap(Activity activity, Bitmap bitmap, OnMarkListener listener) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        float[] edges = StubDevice.rect("stubs.mark", copy.getWidth(), copy.getHeight());
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        float stroke = Math.max(2, Math.min(copy.getWidth(), copy.getHeight()) / 50f);
        paint.setStrokeWidth(stroke);
        new Canvas(copy).drawRect(edges[0] + stroke / 2, edges[1] + stroke / 2, edges[2] - stroke / 2, edges[3] - stroke / 2, paint);
        listener.result(true, copy);
    }

    public interface OnMarkListener {
        void result(boolean ok, Bitmap bitmap);
    }
}
