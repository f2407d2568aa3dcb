/*
 * Serves as one entry point for ads. init creates the shared ad manager. showAD opens
 * TouTiaoSplashActivity and parks a one-shot wrapper in the static mOnADResultListener. Two
 * helpers report network state and minutes since install. The wrapper is the only link back to the
 * caller, so whatever ends the splash screen must invoke it through that static field.
 */
package com.syvolin.xymgcamera.AD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvolin.xymgcamera.AD.TouTiao.TTAdManagerHolder;
import com.syvolin.xymgcamera.AD.TouTiao.TouTiaoSplashActivity;

/**
 * 广告与协议页的统一入口
 */
public class ADSDK {
    /** 协议页面随 APP 放在 assets 里 */
    public static String HOST = "file:///android_asset";
    /** 外部存储里的文件夹名称 */
    public static String appFlag = "XYMGCamera";
    public static boolean mIsGDT = false;
    public static boolean nowCheckVersion = false;
    /** 开屏页结束时回调这里 */
    public static OnBasicListener mOnADResultListener;

    private static final String T_SPLASH_ID = "XYMGCamera_splash";
    private static ADSDK sADSDK;

    /**
     * Created lazily on the first call and then reused. It holds no state of its own, because all
     * fields are static.
     */
    public static ADSDK getInstance() {
        if (sADSDK == null) {
            sADSDK = new ADSDK();
        }
        return sADSDK;
    }

    public static String getT_SPLASH_ID(Context context) {
        return T_SPLASH_ID;
    }

    public void init(Context context) {
        TTAdManagerHolder.init(context);
    }

    /**
     * 打开开屏广告页；广告页结束（无广告、超时、跳过、倒计时结束）后回调一次
     */
    public void showAD(Context context, boolean isSplash, final OnADFinishListener listener) {
        // Each call replaces any wrapper still waiting, so only the latest caller's listener can
        // be reached.
        mOnADResultListener = new OnBasicListener() {
            @Override
            public void result(boolean show, String msg) {
                // 只回调一次，广告页可能多次结束
                mOnADResultListener = null;
                if (listener != null) {
                    listener.result(show);
                }
            }
        };
        Intent intent = new Intent(context, TouTiaoSplashActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, otherwise Android refuses the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean isNetworkConnected(Context context) {
        // A null context or no active network both yield false.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * 距首次安装的分钟数（与 MainActivity.getInstallMin 相同）
     */
    public int getInstallMin(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Milliseconds since first install, floored to whole minutes: 5,430,000 ms gives 5430
            // s, then 90 min.
            long min = (System.currentTimeMillis() - packageInfo.firstInstallTime) / 60 / 1000;
            return (int) min;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public interface OnADFinishListener {
        void result(boolean finish);
    }
}
