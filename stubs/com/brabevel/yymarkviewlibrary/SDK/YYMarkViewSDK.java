// Stand-in for the brabevel mark (draw-on-image) SDK: there is no drawing surface here, so the bitmap
// is answered unchanged with true.
package com.brabevel.yymarkviewlibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;

public class YYMarkViewSDK {
    private static final YYMarkViewSDK sInstance = new YYMarkViewSDK();

    public static YYMarkViewSDK getInstance() {
        return sInstance;
    }

    public void startMarkByBitmap(Activity activity, Bitmap bitmap, OnMarkListener listener) {
        listener.result(true, bitmap);
    }

    public interface OnMarkListener {
        void result(boolean ok, Bitmap bitmap);
    }
}
