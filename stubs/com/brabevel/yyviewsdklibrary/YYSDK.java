// Stand-in for the yyviewsdk UI library: toasts, list menus, confirm / loading / big-image dialogs (all real android
// Toasts and Dialogs that show themselves) and sharing the app through the system chooser. The signature check has no
// signing key to compare here, so isRightSign never confirms.
package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.brabevel.yyviewsdklibrary.Dialog.core.BasePopupView;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public enum YToastEnum {
        err, success, info, warn
    }

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public void init(Application application) {
        ToastUtil.init(application);
    }

    public static void toast(YToastEnum type, String msg) {
        ToastUtil.show(msg);
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void showPopup(Context context, String[] items, int[] icons, View anchor, OnSelectListener listener) {
        showList(context, null, items, listener);
    }

    public void showBottomListMenu(Context context, String title, String[] items, OnSelectListener listener) {
        showList(context, title, items, listener);
    }

    private void showList(Context context, String title, final String[] items, final OnSelectListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelect(which, items[which]);
            }
        }).show();
    }

    public void showSure(Context context, String title, String content, String cancelText, String confirmText,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         final OnConfirmListener confirmListener, final OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelListener.onCancel();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmListener.onConfirm();
                    }
                })
                .setCancelable(cancelable).create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    public BasePopupView showLoading(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
        return new BasePopupView(dialog);
    }

    /** 全屏查看图片，点击关闭 */
    public void showBigImg(Context context, ImageView anchor, String imgPath, boolean showSave) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        ImageView img = new ImageView(context);
        img.setImageBitmap(BitmapFactory.decodeFile(imgPath, options));
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(img);
        dialog.show();
    }

    public void jumpShareList(Activity activity) {
        shareApp(activity);
    }

    public void jumpShareSDK(Activity activity) {
        shareApp(activity);
    }

    private void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + "：market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
