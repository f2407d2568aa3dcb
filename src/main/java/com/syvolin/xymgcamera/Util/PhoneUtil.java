/*
 * Static lookups of device and app identity. getIMEI tries the telephony device ID and falls back
 * to the ANDROID_ID secure setting when the result is empty or the call throws. The Build fields
 * supply brand, model and OS release. getAPPVersion reads this package's versionName through
 * MyApp's context and returns "" on failure; getVersion simply delegates to it.
 */
package com.syvolin.xymgcamera.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.syvolin.xymgcamera.AD.MyApp;

/**
 * 手机与APP信息
 */
public class PhoneUtil {

    /**
     * IMEI；系统不给时用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Needs READ_PHONE_STATE; the lint check is suppressed above, so a missing permission
            // only shows up as the exception caught below.
            String imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
        } catch (Exception e) {
            // Android 10 起普通应用拿不到 IMEI
        }
        // ANDROID_ID is per device and, from Android O on, also scoped to the app's signing key.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            // Flag 0 asks for no extra package data; versionName comes from the installed
            // manifest.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersion() {
        return getAPPVersion();
    }
}
