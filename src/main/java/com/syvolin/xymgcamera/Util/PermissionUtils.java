/*
 * Checks and requests Android runtime permissions for location, storage, phone, camera, sensors
 * and SMS, plus draw-over-other-apps (overlay) access. Each has* check passes a fixed permission
 * set to checkHasPermission, which asks PackageManager about this app's package through the shared
 * MyApp context. Each request method hands a fixed set to Acp and turns its granted or denied
 * callback into one boolean on the caller's listener. checkOp picks an overlay test by SDK level,
 * and openOp sends the user to this app's overlay settings screen. The class keeps no fields of
 * its own.
 */
package com.syvolin.xymgcamera.Util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.inteface.OnBasicListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Static permission helpers. The has* checks query PackageManager through the MyApp context. The
 * request methods go through Acp and report to OnBasicListener, always with an empty msg.
 */
public class PermissionUtils {


    /**
     * 是否具有定位的权限
     * @return
     */
    public static boolean hasLocaton(){
        // True only when both coarse and fine location are granted; coarse alone still gives
        // false.
        return  checkHasPermission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 是否具有SD卡读写的权限
     * @return
     */
    public static boolean hasSD() {
        // Read and write storage must both be granted; either one missing gives false.
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    /**
     * 是否具有相机的权限
     * @return
     */
    public static boolean  hasCamera() {
        return checkHasPermission(Manifest.permission.CAMERA);
    }

    /**
     * 是否具有的电话的权限
     * @return
     */
    public static boolean hasCallExecute(){
        // All three phone permissions must be granted, the same set that callExecute requests.
        return checkHasPermission(Manifest.permission.READ_PHONE_STATE,Manifest.permission.CALL_PHONE,Manifest.permission.PROCESS_OUTGOING_CALLS);
    }


    /*
    * 申请传感器权限
    * */
    public   static void sensor(OnBasicListener onBasicListener) {
        // Acp asks the user and answers later through the callbacks, so no result is returned
        // here; with a null listener the request still runs but nobody hears the outcome. Every
        // request method below repeats this same shape.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.BODY_SENSORS).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null){
                            onBasicListener.result(true,"");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onBasicListener != null){
                            onBasicListener.result(false,"");
                        }
                    }
                });
    }


    /*
     * 申请位置权限
     * */
    public static void location(OnBasicListener onBasicListener) {
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    // The list of refused permissions is ignored, so refusing only one of the two
                    // location permissions reports the same false as refusing both.
                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    /*
     *SD卡读取写入权限
     * */
    public static void sd(OnBasicListener onBasicListener) {

        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    /*
     * SD卡读取权限、手机权限
     * */
    public static void sdAndPhone(OnBasicListener onBasicListener) {

        // Unlike sd, this also asks for READ_PHONE_STATE, in the same single request as the two
        // storage permissions.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null) {
                            onBasicListener.result(true, "");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onBasicListener != null) {
                            onBasicListener.result(false, "");
                        }
                    }
                });
    }

    /*
     * 申请拨打电话权限
     * */
    public   static void call(OnBasicListener onBasicListener) {
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null){
                            onBasicListener.result(true,"");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onBasicListener != null){
                            onBasicListener.result(false,"");
                        }
                    }
                });
    }

    /*
     * 监听去电权限
     * */
    public   static void callExecute(OnBasicListener onBasicListener) {
        // Requests the same three permissions that hasCallExecute checks.
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE
                                , Manifest.permission.PROCESS_OUTGOING_CALLS).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null){
                            onBasicListener.result(true,"");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onBasicListener != null){
                            onBasicListener.result(false,"");
                        }
                    }
                });
    }

    /*
   * 发送短信
   * */
    public   static void sms(OnBasicListener onBasicListener) {
        Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.SEND_SMS).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (onBasicListener != null){
                            onBasicListener.result(true,"");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        if (onBasicListener != null){
                            onBasicListener.result(false,"");
                        }
                    }
                });
    }

    /*
* 相机
* */
    public   static void camera(OnBasicListener onBasicListener)  {
            // Same shape as sensor, for CAMERA alone; hasCamera is the matching check.
            Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            if (onBasicListener != null){
                                onBasicListener.result(true,"");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            if (onBasicListener != null){
                                onBasicListener.result(false,"");
                            }
                        }
                    });
    }


    /**
     * 判断是否已经打开了某些权限
     * @param permissions
     * @return
     */
    public static boolean checkHasPermission(String ...permissions) {
        // Any exception from the context or PackageManager calls is printed and reported as false
        // instead of being thrown.
        try {
            PackageManager pm =MyApp.getContext().getPackageManager();
            // Stops at the first permission not granted; an empty argument list skips the loop and
            // returns true.
            for (String permission : permissions) {
                // The check is made against this app's package name, so the answer does not depend
                // on which component calls it.
                boolean flag = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, MyApp.getContext().getPackageName()));
                if (!flag) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 检查悬浮窗权限
     * @param context
     * @return
     */
    public static boolean checkOp(Context context) {
        // From API 23 the platform call answers directly; older levels fall through to
        // AppOpsManager, or to a default of true below API 19.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        } else {
            // 版本号大于等于19为4.4
            if (Build.VERSION.SDK_INT >= 19) {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null){//取不到AppOpsManager时返回true
                    return true;
                }
                try {
                    Class appOpsClass = null;
                    // Reads the APP_OPS_SERVICE name by reflection and fetches the service again
                    // through getSystemService, so the op check runs on the object this lookup
                    // returns, not on appOps.
                    appOpsClass = Class.forName("android.content.Context");
                    Field field = appOpsClass.getDeclaredField("APP_OPS_SERVICE");
                    field.setAccessible(true);
                    // The field is static, so the object passed to get is ignored; a value that is
                    // not a String ends the check with false.
                    Object managerService = field.get(appOpsClass);
                    if (!(managerService instanceof String)) {
                        return false;
                    }
                    String OPS_SERVICE = (String) managerService;
                    Method method = appOpsClass.getMethod("getSystemService", String.class);
                    Object object = method.invoke(context, OPS_SERVICE);
                    appOpsClass = Class.forName("android.app.AppOpsManager");
                    Field modeAllowedField = appOpsClass.getDeclaredField("MODE_ALLOWED");
                    modeAllowedField.setAccessible(true);
                    // 24 为悬浮窗操作 (OP_SYSTEM_ALERT_WINDOW)
                    Method op = appOpsClass.getMethod("checkOp", int.class, int.class, String.class);
                    // Binder.getCallingUid gives this process's own uid when no incoming binder
                    // call is being handled, so the op is checked for this app. The cast from
                    // Object means a null or non-Integer return lands in the catch and yields
                    // false.
                    int result = (int) op.invoke(object, 24, Binder.getCallingUid(), context.getPackageName());
                    // MODE_ALLOWED is also read by reflection; any other mode, including the
                    // default mode, counts as not allowed.
                    int MODE_ALLOWED = modeAllowedField.getInt(appOpsClass);
                    if (result == MODE_ALLOWED) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    // A missing class, field or method, or a failed invoke or cast, reports no
                    // overlay permission.
                    return false;
                }
            } else {
                // 4.4以下返回true
                return true;
            }
        }
    }

    /**
     * 打开悬浮窗设置页面, 需要在6.0及以上调用
     */
    public static void openOp(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package: URI opens the settings screen on this app's own entry rather than on
            // the full list.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // Any context but an Activity gets NEW_TASK here.
            if (!(context instanceof Activity)){//非Activity的context一定要加这句，不然报错
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // A failure to start the screen, such as no activity to handle the intent, is only
            // printed; the caller gets no signal.
            e.printStackTrace();
        }
    }


}
