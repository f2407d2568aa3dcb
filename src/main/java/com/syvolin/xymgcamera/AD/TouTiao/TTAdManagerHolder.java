/*
 * Holds one shared TTAdManager, made on the first init or the first get. init is synchronized, so
 * concurrent first calls create only one, and the shown code never uses its context.
 */
package com.syvolin.xymgcamera.AD.TouTiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * 穿山甲广告 SDK 的持有者
 */
public class TTAdManagerHolder {
    private static TTAdManager sTTAdManager;

    public static TTAdManager get() {
        if (sTTAdManager == null) {
            init(null);
        }
        return sTTAdManager;
    }

    public static synchronized void init(Context context) {
        if (sTTAdManager == null) {
            sTTAdManager = new TTAdManager();
        }
    }
}
