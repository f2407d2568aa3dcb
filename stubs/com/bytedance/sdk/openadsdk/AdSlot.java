// Stand-in for the Pangle (TT) ad SDK's ad request: holds what the caller asks for; no ad is ever served for it here.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String mCodeId;
    private boolean mSupportDeepLink;
    private int mImgWidth;
    private int mImgHeight;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            mSlot.mSupportDeepLink = support;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.mImgWidth = width;
            mSlot.mImgHeight = height;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
