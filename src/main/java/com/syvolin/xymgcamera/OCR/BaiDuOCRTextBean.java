/*
 * Read-only holder for an OCR response. getData().getWords_result() lists the recognised lines,
 * each giving its text through getWords(). Nothing here initialises a field, so any level can be
 * null.
 */
package com.syvolin.xymgcamera.OCR;

import java.util.List;

/**
 * EventBus 事件：百度 OCR 的识别结果（CameraOneActivity 订阅）。
 */
public class BaiDuOCRTextBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WordsResultBean> words_result;

        public List<WordsResultBean> getWords_result() {
            return words_result;
        }

        public static class WordsResultBean {
            private String words;

            public String getWords() {
                return words;
            }
        }
    }
}
