/*
 * Launch screen that, until the agreement is accepted, shows a non-cancelable agreement dialog and
 * waits for the user to tick the checkbox and confirm. Once past that step it initializes the
 * application, shows a splash ad and then opens MainActivity. showTip picks the path from the flag
 * read by DataUtil.getFisrtTip. Both paths run MyApp.init and then showSplashAd, whose callback
 * calls jumMain, which finishes this screen. Declining finishes the screen without initializing
 * anything.
 */
package com.syvolin.xymgcamera.AD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.xymgcamera.Activity.MainActivity;
import com.syvolin.xymgcamera.Activity.ByWebViewActivity;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.DataUtil;
import com.syvolin.xymgcamera.Util.LayoutDialogUtil;

/**
 * app开启页
 */
public class AppFirstActivity extends Activity {
    private static final String TAG = "SplashActivity00";
    /**
     * Kept as a field so the button listeners can dismiss it, and so a repeated showTip call can
     * dismiss an older dialog first.
     */
    private Dialog mDialog;
    /**
     * Shared by both link listeners; each click overwrites it with a fresh intent.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_splash);
        showTip();
    }

    /**
     * 首次启动时弹出服务协议与隐私政策确认
     */
    private void showTip() {
        // True means the agreement is still pending; it is cleared only after the user confirms
        // with the box ticked.
        if (DataUtil.getFisrtTip(this)) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = LayoutDialogUtil.createDailog(this, R.layout.dialog_app_xy_agreement);
            // Not cancelable, so back presses and outside touches cannot close it; only the cancel
            // and confirm buttons leave it.
            mDialog.setCancelable(false);
            TextView mIdContent = (TextView) mDialog.findViewById(R.id.id_content);
            TextView mTvServer = (TextView) mDialog.findViewById(R.id.tv_server);
            TextView mTvPrivate = (TextView) mDialog.findViewById(R.id.tv_private);
            TextView mCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
            TextView mSure = (TextView) mDialog.findViewById(R.id.tv_sure);
            CheckBox mCheckBox = (CheckBox) mDialog.findViewById(R.id.id_checkbox);
            mIdContent.setText("感谢您使用本软件，应国家工信部要求，同时为了更好地保护您的合法权益。请您务必在使用本软件前，认真阅读《服务协议》和《隐私政策》里面的全部条款，建议您在理解条款并接受的情况下才点击同意，一旦您点击了同意，即表示您已经阅读并接受条款的全部内容，该条款内容将构成对您具有法律约束力的法律文件。");
            mTvServer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(AppFirstActivity.this, ByWebViewActivity.class);
                    mIntent.putExtra("title", "《服务协议》");
                    // Both pages are loaded from ADSDK.HOST and shown in the in-app web view under
                    // the given title.
                    mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                    startActivity(mIntent);
                }
            });
            mTvPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIntent = new Intent(AppFirstActivity.this, ByWebViewActivity.class);
                    mIntent.putExtra("title", "《隐私政策》");
                    mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                    startActivity(mIntent);
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Declining closes the launch screen with no SDK initialization and the flag
                    // still set, so the dialog appears again on the next launch.
                    finish();
                }
            });
            mSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the tick, only a toast is shown and the dialog stays open.
                    if (mCheckBox.isChecked()) {
                        // Acceptance is stored before initializing, so later launches go straight
                        // to the else branch.
                        DataUtil.setFisrtTip(AppFirstActivity.this, false);
                        MyApp.getInstance().init();
                        mDialog.dismiss();
                        showSplashAd();
                        return;
                    }
                    Toast.makeText(AppFirstActivity.this, "请先勾选同意按钮才可继续！", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            MyApp.getInstance().init();
            showSplashAd();
        }
    }

    private void showSplashAd() {
        ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean finish) {
                // The finish argument is ignored; MainActivity opens whether the ad completed or
                // not.
                jumMain();
            }
        });
    }

    private void jumMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash screen from the back stack, so back from MainActivity does
        // not return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming these keys keeps the user on this screen while the dialog or the ad is up.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
