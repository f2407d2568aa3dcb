/*
 * Singleton that turns a photo into a search keyword by running OCRSDK and normalising the
 * recognised text. The listener is called once per getData call, on the main thread because OCRSDK
 * posts its result there.
 */
package com.syvolin.xymgcamera.OCR;

import android.content.Context;
import android.text.TextUtils;

import com.syvolin.xymgcamera.OCRText.OCRSDK;
import com.syvolin.xymgcamera.inteface.OnBasicListener;

/**
 * 识图搜索：照片里识别出的文字就是搜索关键词（主线程回调）；没有文字则 result(false, 提示)。
 */
public class AIPngSDK {
    private static final AIPngSDK ourInstance = new AIPngSDK();

    public static AIPngSDK getInstance() {
        return ourInstance;
    }

    private AIPngSDK() {
    }

    public void getData(Context context, String imgPath, final OnBasicListener listener) {
        OCRSDK.getInstance().startOCR(context, imgPath, new OCRSDK.OnORCResultListener() {
            @Override
            public void result(String text) {
                // Collapses every whitespace run, including newlines between OCR lines, into one
                // space: "  cat\n food " becomes "cat food". OCRSDK passes "" rather than null on
                // failure, so a failure lands in the empty branch.
                String keyword = text.trim().replaceAll("\\s+", " ");
                if (TextUtils.isEmpty(keyword)) {
                    listener.result(false, "未能识别图片内容！");
                } else {
                    listener.result(true, keyword);
                }
            }
        });
    }
}
