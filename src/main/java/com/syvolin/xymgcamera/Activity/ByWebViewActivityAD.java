/*
 * Shows a web page in a YYWebView, with a title bar and a consent checkbox that controls whether
 * back leaves at once. The URL and title come from the launching Intent's "url" and "title"
 * extras. They are read in onCreate and again in onNewIntent, so a reused instance loads the new
 * values. The title bar's menu button opens a popup of page actions, and each one works on the
 * same web view.
 */
package com.syvolin.xymgcamera.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.LayoutDialogUtil;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.brabevel.yywebviewlibrary.SDK.YYWebView;

public class ByWebViewActivityAD extends BaseActivity {
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_yy_webview)
    YYWebView mYyWebView;
    @Bind(R.id.id_checkbox)
    CheckBox mIdCheckbox;
    private String mUrl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_webview_ad);
        // Must follow setContentView and come before initTitle and getIntentData. Both of those
        // use the fields that binding fills from the inflated layout.
        ButterKnife.bind(this);
        initTitle();
        getIntentData(getIntent());
    }

    private void initTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // With the box unchecked, a dialog decides: a result with isLeft false finishes
                // the activity, and isLeft true keeps the page open. With the box checked, back
                // finishes at once.
                if (!mIdCheckbox.isChecked()) {
                    LayoutDialogUtil.showSureDialog(ByWebViewActivityAD.this, "温馨提示", "您还没同意隐私政策哦，请认真阅读并勾选底部同意按钮！", true, true, "退出", "继续阅读", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isLeft) {
                            if (!isLeft) {
                                finish();
                            }
                        }
                    }, false);
                } else {
                    finish();
                }
            }

            @Override
            public void onTitleClick(View view) {


            }

            @Override
            public void onMenuClick(View view) {
                showMenu(view);
            }


        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    /**
     * getStringExtra gives null for an absent extra, and that null goes to setTitle and init as it
     * is. All four listener callbacks do nothing, and onUrlSchemeBack returns false.
     */
    private void getIntentData(Intent intent) {
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        mIdTitleBar.setTitle(mTitle);
        mYyWebView.init(this, mUrl, new YYWebView.OnWebListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public boolean onUrlSchemeBack(String url) {
                return false;
            }

            @Override
            public void onTitleBack(String title) {

            }
        });
    }

    private void showMenu(View view) {

        // onSelect switches on the position in this array, so the order matters: 0 refreshes, 1
        // copies the link, 2 goes back, 3 goes forward and 4 opens the phone's browser.
        String[] stringItems = {"刷新页面", "复制链接", "页面后退", "页面前进", "自带浏览器"};

        YYSDK.getInstance().showPopup(this, stringItems, null, view, new OnSelectListener() {
            @Override
            public void onSelect(int position, String tag) {
                switch (position) {
                    case 0:
                        mYyWebView.fresh();
                        break;
                    // Puts the URL from mYyWebView.getUrl() on the clipboard as plain text, then
                    // repeats it in an info toast.
                    case 1:
                        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", mYyWebView.getUrl()));
                        YYSDK.toast(YYSDK.YToastEnum.info, mYyWebView.getUrl());
                        break;
                    case 2:
                        mYyWebView.goBack();
                        break;
                    case 3:
                        mYyWebView.goForward();
                        break;
                    case 4:
                        mYyWebView.openUrlByPhone(mYyWebView.getUrl());
                        break;
                }
            }
        });

    }
}
