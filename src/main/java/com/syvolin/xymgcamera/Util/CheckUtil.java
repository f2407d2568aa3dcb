/*
 * Checks an app-op, notification permission and system-settings write access, and opens the
 * overlay permission screen. The op checks call AppOpsManager methods by reflection. When
 * reflection fails, checkOp answers true but checkNotic answers false.
 */
package com.syvolin.xymgcamera.Util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.syvolin.xymgcamera.AD.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CheckUtil {

    private static final String OP_POST_NOTIFICATION="OP_POST_NOTIFICATION";

    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {

                //得到类对象
                Class cls = Class.forName(manager.getClass().getName());
                //得到 方法对象
                Method checkOp = cls.getDeclaredMethod("checkOp",int.class, int.class, String.class);
                // Calls checkOp with op code 24, the calling uid and this package; only a result
                // of 0 counts as allowed. Below API 19, or if any reflective step throws, the
                // method returns true.
                int result = (Integer) checkOp.invoke(manager, 24,Binder.getCallingUid(), context.getPackageName());


                return result == 0;

            } catch (Exception e) {
            }
            return true;
        }
        return true;
    }





    /**
     * Below API 23 the result is always true. From API 23 on it is Settings.System.canWrite,
     * checked with MyApp.getContext().
     */
    public static boolean  checkSystemSetting( Context context){
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            if (!Settings.System.canWrite(MyApp.getContext())){
                 return false;
            }
            return true;
        }
        else{
            return true;
        }
    }

    /**
     * 检查是否开启了通知
     * @param context
     * @return 已经打开返回 True ，否则返回False
     */
    public static boolean checkNotic(Context context){
        // Defaults to false, and any reflection failure also returns false, so only a confirmed
        // allowed mode gives true.
        boolean result =false;

        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int  uid= applicationInfo.uid;

            Class aopsClass = Class.forName(AppOpsManager.class.getName());
            //得到 方法对象
            Method checkOpNoThrowMethod=aopsClass.getMethod(CHECK_OP_NO_THROW,int.class, int.class, String.class);

            //得到 declaredField对象
            Field field =aopsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored and
            // the field's int value is returned.
            int  value = (Integer) field.get(Integer.class);

            //开始调用方法
           int  checkResult =(int)checkOpNoThrowMethod.invoke(manager,value,uid,pkg);
           // checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts as on, so
           // ignored or default modes give false.
           result =checkResult==AppOpsManager.MODE_ALLOWED?true:false;



        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return result;
    }

    /**
     * checkOpNoThrow
     */
    private   static final String CHECK_OP_NO_THROW="checkOpNoThrow";

    /**
     * 进入悬浮窗设置界面
     */
        public static void  gotoFloatPermissionSetting(Context context){
            // Opens this package's overlay permission screen. If the intent cannot be started, the
            // exception is printed and nothing else happens.
            try
            {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:"
                        + context.getPackageName()));
                context.startActivity(intent);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }



}
