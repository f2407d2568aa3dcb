/*
 * Connects a ByWebViewActivityAD to its layout. bind finds the title bar, web view and checkbox by
 * ID and stores each in the matching field. findRequiredView fails with the quoted field
 * description when an ID is missing, so the layout must contain all three views.
 */
package com.syvolin.xymgcamera.Activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yywebviewlibrary.SDK.YYWebView;

public class ByWebViewActivityAD$$ViewBinder<T extends ByWebViewActivityAD> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_yy_webview, "field 'mYyWebView'");
    target.mYyWebView = finder.castView(view, R.id.id_yy_webview, "field 'mYyWebView'");
    view = finder.findRequiredView(source, R.id.id_checkbox, "field 'mIdCheckbox'");
    target.mIdCheckbox = finder.castView(view, R.id.id_checkbox, "field 'mIdCheckbox'");
  }

  /**
   * Sets the same three fields back to null so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mYyWebView = null;
    target.mIdCheckbox = null;
  }
}
