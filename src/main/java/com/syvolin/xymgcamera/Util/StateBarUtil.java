/*
 * Reads the status bar height from the platform's dimension resource and lets a screen draw under
 * a transparent status bar. Used together, immersive lays the content under the bar and setPadding
 * pushes a top view down by the bar's height so the bar does not cover it.
 */
package com.syvolin.xymgcamera.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 状态栏：高度、沉浸式、给顶部控件留出状态栏高度
 */
public class StateBarUtil {

    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when no such resource exists, so the height then falls back to 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 内容延伸到状态栏下面，状态栏透明
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setPadding(Context context, View view) {
        // Adds to the current top padding, so a second call on the same view adds the bar height
        // again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
