/*
 * Builds the about screen in code, without a layout file. It is a centred vertical column on white
 * holding the app's icon and label, both read from its ApplicationInfo, and the version text from
 * PhoneUtil.
 */
package com.syvolin.xymgcamera.wxapi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.xymgcamera.Activity.BaseActivity;
import com.syvolin.xymgcamera.Util.PhoneUtil;

/**
 * 关于我们：APP图标、名称和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);

        ImageView icon = new ImageView(this);
        // Icon and label come from the package manager, so they follow whatever the manifest
        // declares.
        icon.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        layout.addView(icon);

        TextView name = new TextView(this);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        name.setTextSize(20);
        name.setTextColor(Color.BLACK);
        // Padding values are raw pixels, not dp, so the gap changes with screen density.
        name.setPadding(0, 30, 0, 10);
        layout.addView(name);

        TextView version = new TextView(this);
        version.setText("当前版本：" + PhoneUtil.getAPPVersion());
        version.setTextColor(Color.GRAY);
        layout.addView(version);

        // The view tree is complete before it becomes the content, so it is laid out once.
        setContentView(layout);
    }
}
