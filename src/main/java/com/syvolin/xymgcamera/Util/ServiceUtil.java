/*
 * Tells whether a given accessibility service is switched on by reading two secure system
 * settings; the class holds only a log tag.
 */
package com.syvolin.xymgcamera.Util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class ServiceUtil {

    private static final String TAG ="ServiceUtil" ;

    /**
     * 检测辅助功能是否开启
     *
     * @param service 辅助服务的路径
     */
    public static boolean isServiceOpen(Context context, String service) {
        try {
            // getInt without a default throws when the setting is missing, and the catch turns
            // that into false.
            int accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            TextUtils.SimpleStringSplitter mStringColonSplitter = (new TextUtils.SimpleStringSplitter(':'));
            // Only a global value of 1 leads on to the service list; any other value returns
            // false.
            if (accessibilityEnabled == 1) {
                String settingValue = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    mStringColonSplitter.setString(settingValue);
                    while (mStringColonSplitter.hasNext()) {
                        String accessibilityService = mStringColonSplitter.next();
                        LogUtil.d(TAG,accessibilityService);
                        // Entries are colon-separated component names compared ignoring case: for
                        // "a/b.S:c/d.T", service "c/d.t" matches the second entry and returns
                        // true.
                        if (accessibilityService.equalsIgnoreCase(service)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
