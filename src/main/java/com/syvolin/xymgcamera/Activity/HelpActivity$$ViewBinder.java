/*
 * Connects a HelpActivity to its layout: bind stores the required title bar, found by ID, in
 * mIdTitleBar, and unbind sets that field back to null.
 */
package com.syvolin.xymgcamera.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
  }
}
