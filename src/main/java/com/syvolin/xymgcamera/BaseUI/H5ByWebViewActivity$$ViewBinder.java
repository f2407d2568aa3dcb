/*
 * Finds the web screen's title bar and web view in the source by resource id, casts them and
 * assigns them to the activity. unbind nulls both fields again.
 */
package com.syvolin.xymgcamera.BaseUI;

import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yywebviewlibrary.SDK.YYWebView;

public class H5ByWebViewActivity$$ViewBinder<T extends H5ByWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    // A missing id or a view of the wrong type fails here, naming the quoted field.
    view = finder.findRequiredView(source, R.id.id_yy_webview, "field 'mYyWebView'");
    target.mYyWebView = finder.castView(view, R.id.id_yy_webview, "field 'mYyWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mYyWebView = null;
  }
}
