/*
 * Shows a web page in YYWebView, taking the page and its title from the "url" and "title" intent
 * extras. getIntentData runs from onCreate and again from onNewIntent, so a reused instance
 * switches to the new page. The title bar's back button closes the screen, and its menu button
 * opens a popup for refresh, copy link, back, forward and opening the page in the phone's browser.
 */
package com.syvolin.xymgcamera.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.brabevel.yywebviewlibrary.SDK.YYWebView;

/**
 * Webview 界面
 */

public class ByWebViewActivity extends BaseActivity {


    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_yy_webview)
    YYWebView mYyWebView;

    private String mUrl;


    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_webview);
        ButterKnife.bind(this);

        initTitle();
        // Must run after ButterKnife.bind, because getIntentData uses both bound views.
        getIntentData(getIntent());
    }

    private void initTitle() {

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                showMenu(v);
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // New extras replace the current title and page when this instance is reused.
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        // A missing extra gives null, which is passed on to the title bar and web view as it is.
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");

        mIdTitleBar.setTitle(mTitle);

        // Re-initializes the web view on every call; all callbacks are no-ops, and returning false
        // from onUrlSchemeBack does not claim scheme URLs.
        mYyWebView.init(this, mUrl, new YYWebView.OnWebListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onTitleBack(String title) {

            }

            @Override
            public boolean onUrlSchemeBack(String url) {
                return false;
            }
        });
    }


    private void showMenu(View v) {

        // The array order must match the switch below: position 0 refreshes and position 4 opens
        // the external browser.
        String[] items = {"刷新页面", "复制链接", "页面后退", "页面前进", "自带浏览器"};

        YYSDK.getInstance().showPopup(this, items, null, v, new OnSelectListener() {
            @Override
            public void onSelect(int position, String item) {
                switch (position) {
                    case 0:
                        mYyWebView.fresh();
                        break;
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
