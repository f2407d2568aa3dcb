// Stand-in for the yywebview library: an android WebView that loads the given url and reports page
// start/finish and the page title; links with a non-web scheme go to onUrlSchemeBack, and when the
// caller does not take them, to the phone's own app for them.
package com.brabevel.yywebviewlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class YYWebView extends WebView {
    private Activity mActivity;

    public YYWebView(Context context) {
        super(context);
    }

    public YYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, String url, final OnWebListener listener) {
        mActivity = activity;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("file")) return false;
                if (!listener.onUrlSchemeBack(url)) openUrlByPhone(url);
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.onTitleBack(title);
            }
        });
        loadUrl(url);
    }

    public void fresh() {
        reload();
    }

    public void openUrlByPhone(String url) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(mActivity, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnWebListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onTitleBack(String title);

        boolean onUrlSchemeBack(String url);
    }
}
