/*
 * Binds the settings screen's title bar and its three detail rows by resource id, casting each
 * view to its field's type and storing it on the activity. unbind nulls all four fields, so the
 * activity stops holding the views.
 */
package com.syvolin.xymgcamera.BaseUI;

import android.view.View;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;

public class HomeSettingActivity$$ViewBinder<T extends HomeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    // The three rows below share the MyNameDetailView type. A missing id or a view of another type
    // fails at bind time and names the field.
    view = finder.findRequiredView(source, R.id.id_fast_layout, "field 'mIdFastLayout'");
    target.mIdFastLayout = finder.castView(view, R.id.id_fast_layout, "field 'mIdFastLayout'");
    view = finder.findRequiredView(source, R.id.id_notic_layout, "field 'mIdNoticLayout'");
    target.mIdNoticLayout = finder.castView(view, R.id.id_notic_layout, "field 'mIdNoticLayout'");
    view = finder.findRequiredView(source, R.id.id_float_layout, "field 'mIdFloatLayout'");
    target.mIdFloatLayout = finder.castView(view, R.id.id_float_layout, "field 'mIdFloatLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdFastLayout = null;
    target.mIdNoticLayout = null;
    target.mIdFloatLayout = null;
  }
}
