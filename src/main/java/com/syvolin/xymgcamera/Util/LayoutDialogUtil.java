/*
 * Builds title-less Dialogs from a layout resource. showLayout is the single builder, and it shows
 * the dialog before returning, so callers look up views and attach listeners on a dialog that is
 * already visible. With sys set, the window gets an overlay type chosen by SDK level.
 * showSureDialog fills a two-button confirm layout and can hide either button. Each button
 * dismisses the dialog and then reports which side was pressed.
 */
package com.syvolin.xymgcamera.Util;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvolin.xymgcamera.R;

/**
 * 按布局创建的对话框，创建后已经显示
 */
public class LayoutDialogUtil {

    /**
     * Never uses the overlay type, so the context must be able to show an ordinary dialog window.
     */
    public static Dialog createDailog(Context context, int layoutRes) {
        return showLayout(context, layoutRes, false);
    }

    /**
     * @param sys true 时用悬浮窗类型显示（可从 Application 的 Context 弹出，需悬浮窗权限）
     */
    static Dialog showLayout(Context context, int layoutRes, boolean sys) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        if (sys) {
            // From Android O, overlays must use TYPE_APPLICATION_OVERLAY and TYPE_PHONE is
            // deprecated; the type is set before show so it applies to the new window.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
        return dialog;
    }

    public static void showSureDialog(Context context, String title, String content, boolean showLeft, boolean showRight,
                                      String leftText, String rightText, OnResultClickListener listener) {
        // Same confirm dialog without the overlay window type.
        showSureDialog(context, title, content, showLeft, showRight, leftText, rightText, listener, false);
    }

    /**
     * 确认对话框：左边按钮回调 result(false)，右边按钮回调 result(true)
     */
    public static void showSureDialog(Context context, String title, String content, boolean showLeft, boolean showRight,
                                      String leftText, String rightText, final OnResultClickListener listener, boolean sys) {
        final Dialog dialog = showLayout(context, R.layout.dialog_layout_sure, sys);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        TextView left = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView right = (TextView) dialog.findViewById(R.id.tv_sure);
        left.setText(leftText);
        right.setText(rightText);
        // With both flags false there is no button, and the dialog closes only through Dialog's
        // default cancel by back or outside touch, which calls no listener.
        left.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        right.setVisibility(showRight ? View.VISIBLE : View.GONE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissed before the callback, so the dialog is already closing when the
                // listener acts on the choice.
                listener.result(false);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true);
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean isRight);
    }
}
