/*
 * Static accessors over one private SharedPreferences file, plus the in-memory ocrResult hand-off
 * that OCRResultActivity reads. Every getter supplies its own default, and every setter goes
 * through putBoolean or putInt, which commit with apply. Key strings are used exactly as written,
 * so changing one would lose the values already stored under it.
 */
package com.syvolin.xymgcamera.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据保存（SharedPreferences）
 */
public class DataUtil {
    /**
     * Changing this name points every accessor at a new, empty file.
     */
    private static final String SP_NAME = "XYMGCamera_data";

    /** 文字识别的结果，交给结果页显示 */
    public static String ocrResult;

    /**
     * Looked up on each call; Android caches the instance per name, so the file is not reloaded
     * every time.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        // apply returns at once; later reads in this process see the value immediately, while the
        // disk write happens in the background.
        sp(context).edit().putBoolean(key, value).apply();
    }

    private static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /** true：还没同意协议（首次启动） */
    public static boolean getFisrtTip(Context context) {
        // A fresh install reports true until setFisrtTip(false) is stored.
        return sp(context).getBoolean("FisrtTip", true);
    }

    public static void setFisrtTip(Context context, boolean value) {
        putBoolean(context, "FisrtTip", value);
    }

    public static void setHasShowGuide(Context context, boolean value) {
        putBoolean(context, "HasShowGuide", value);
    }

    public static boolean getNoticOCR(Context context) {
        return sp(context).getBoolean("NoticOCR", false);
    }

    public static void setNoticOCR(Context context, boolean value) {
        putBoolean(context, "NoticOCR", value);
    }

    public static boolean getShowFlow(Context context) {
        return sp(context).getBoolean("ShowFlow", false);
    }

    public static void setShowFlow(Context context, boolean value) {
        putBoolean(context, "ShowFlow", value);
    }

    public static void setFloatX(Context context, int value) {
        putInt(context, "FloatX", value);
    }

    public static void setFloatY(Context context, int value) {
        putInt(context, "FloatY", value);
    }

    public static boolean getUserRetist(Context context) {
        return sp(context).getBoolean("UserRetist", false);
    }

    public static void setUserRetist(Context context, boolean value) {
        putBoolean(context, "UserRetist", value);
    }

    /** 计数的相似度（百分比） */
    public static int getCountLikeNum(Context context) {
        // Returns 80 until setCountLikeNum stores another value; neither side checks the range.
        return sp(context).getInt("CountLikeNum", 80);
    }

    public static void setCountLikeNum(Context context, int value) {
        putInt(context, "CountLikeNum", value);
    }
}
