// Stand-in for the billing / WeChat sign-in SDK: there is no account or payment service here, so the user is never
// logged in and never VIP (mVip has no setter; only test code may change it). checkVIP shows the prompt as a real
// dialog, checkLogin opens the login screen.
package com.syvolin.xymgcamera.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();
    private static boolean mVip;

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private YYPaySDK() {
    }

    public void init(Context context) {
        // 没有支付服务，无需初始化
    }

    public static boolean getVip(Context context) {
        return mVip;
    }

    public static void checkVIP(final Context context, String msg) {
        new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("开通会员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!getInstance().checkLogin(context)) {
                            start(context, PayVIPActivity.class);
                        }
                    }
                }).show();
    }

    /** true: 未登录，已打开登录页 */
    public boolean checkLogin(Context context) {
        if (TextUtils.isEmpty(getSessionID(context))) {
            start(context, LoginActivity.class);
            return true;
        }
        return false;
    }

    public void loginOut() {
        // 没有登录信息可清除
    }

    public static String getSessionID(Context context) {
        return "";
    }

    public static boolean getLoginByWx(Context context) {
        return false;
    }

    public static String getWxNickName(Context context) {
        return "";
    }

    public static String getWxImg(Context context) {
        return "";
    }

    public static String getOffTime(Context context) {
        return "";
    }

    /** 左边按钮 result(false)，右边按钮 result(true) */
    public void showSureDialog(Activity activity, boolean flag, String title, String content, boolean showLeft, boolean showRight,
                               String leftText, String rightText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setCancelable(false);
        if (showLeft) {
            builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        if (showRight) {
            builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(true);
                }
            });
        }
        builder.show();
    }

    private static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface OnResultClickListener {
        void result(boolean isOK);
    }
}
