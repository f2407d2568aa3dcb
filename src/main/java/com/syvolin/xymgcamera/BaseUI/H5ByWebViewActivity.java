/*
 * Displays a web page whose address and title arrive as the "url" and "title" intent extras, in a
 * title bar above a web view. onCreate binds views and wires the title bar before it reads the
 * launch intent. onNewIntent rereads the extras from a new intent, so an existing instance can
 * load another page. The title bar's menu button opens a popup of actions on the web view.
 */
package com.syvolin.xymgcamera.BaseUI;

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

public class H5ByWebViewActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_yy_webview)
    YYWebView mYyWebView;

    /**
     * Both hold the last extras read; either is null when its extra is missing.
     */
    private String mUrl;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_webview);
        ButterKnife.bind(this);
        initTitle();
        getIntentData(getIntent());
    }

    private void initTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                showMenu(v);
            }
        });


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
    }

    /**
     * Every call sets the title and re-inits the web view with the current URL. All listener
     * callbacks are empty, and onUrlSchemeBack returns false for any scheme.
     */
    private void getIntentData(Intent intent) {
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("title");
        mIdTitleBar.setTitle(mTitle);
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
            public boolean onUrlSchemeBack(String src) {
                return false;
            }
        });
    }

    /**
     * The selected position follows the array order. 0 reloads, 1 copies the current URL to the
     * clipboard and shows it in a toast, 2 and 3 move back and forward in history, and 4 passes
     * the URL to openUrlByPhone. Any other position does nothing.
     */
    private void showMenu(View v) {
        String[] MENU_ONLINE_TYPE = {"刷新页面", "复制链接", "页面后退", "页面前进", "自带浏览器"};
        YYSDK.getInstance().showPopup(this, MENU_ONLINE_TYPE, null, v, new OnSelectListener() {

            @Override
            public void onSelect(int position, String tag) {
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
