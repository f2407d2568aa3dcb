// Stand-in for the brabevel on-device OCR library's answer: success flag and the recognised text.
package com.brabevel.yymlocrlibrary.SDK;

public interface OnOcrListener {
    void result(boolean isOk, String resultStr);
}
