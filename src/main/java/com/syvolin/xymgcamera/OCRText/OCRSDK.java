/*
 * Singleton wrapper that keeps the library OCR off the main thread. Each startOCR call starts a
 * new thread, decodes the image file there and hands the bitmap to the library's ocrByText. The
 * library's result is reduced to a plain string, which is empty on failure, and posted to the main
 * looper, so listeners can update views directly.
 */
package com.syvolin.xymgcamera.OCRText;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.brabevel.yymlocrlibrary.SDK.OnOcrListener;

/**
 * 图片文字识别：在后台线程解码图片并交给本地 OCR 库，结果在主线程回调；失败时回调 ""。
 */
public class OCRSDK {
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    public void startOCR(Context context, final String imgPath, final OnORCResultListener listener) {
        // Created on the calling thread but bound to the main looper, so the result reaches the UI
        // thread whichever thread the library calls back on.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // decodeFile yields null for a missing or undecodable file, and that null is
                // passed to the library as is.
                com.brabevel.yymlocrlibrary.SDK.OCRSDK.getInstance().ocrByText(BitmapFactory.decodeFile(imgPath), new OnOcrListener() {
                    @Override
                    public void result(boolean isOk, String text) {
                        // Example: isOk true with null text gives "", the same as a failure.
                        final String answer = isOk && text != null ? text : "";
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.result(answer);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    public interface OnORCResultListener {
        void result(String text);
    }
}
