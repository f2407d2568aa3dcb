// Stand-in for the brabevel permission library: answers from the real grant state
// (ContextCompat.checkSelfPermission); a refusal answers false with the reason.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class YYPerUtils {
    private static final String[] SD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void sdMIThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, "缺少本地存储权限", listener, SD);
    }

    public static void cameraThree(Activity activity, String reason, OnPerListener listener) {
        check(activity, "缺少相机权限", listener, Manifest.permission.CAMERA);
    }

    public static void sd(OnPerListener listener) {
        check(sContext, "缺少本地存储权限", listener, SD);
    }

    private static void check(Context context, String refusal, OnPerListener listener, String... permissions) {
        for (String permission : permissions) {
            if (context == null || ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                listener.result(false, refusal);
                return;
            }
        }
        listener.result(true, "");
    }
}
