/*
 * Binds ByWebViewActivity's title bar and web view from the required ids into its fields; unbind
 * clears both fields again.
 */
package com.syvolin.xymgcamera.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yywebviewlibrary.SDK.YYWebView;

/**
 * 该类由ButterKnife自己生成，用于生成ByWebViewActivity中的各种View的绑定
 * @param <T>
 */
public class ByWebViewActivity$$ViewBinder<T extends com.syvolin.xymgcamera.Activity.ByWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mIdTitleBar = finder.castView(finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'"), R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mYyWebView = finder.castView(finder.findRequiredView(source, R.id.id_yy_webview, "field 'mYyWebView'"), R.id.id_yy_webview, "field 'mYyWebView'");
  }

  /**
   * Nulls both fields; nothing else is released.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mYyWebView = null;
  }
}
