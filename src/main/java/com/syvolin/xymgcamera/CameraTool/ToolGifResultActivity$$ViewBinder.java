/*
 * Wires the GIF result screen's title bar, preview image and path text to the activity's fields by
 * resource ID, each cast to the field's type. `unbind` clears them again.
 */
package com.syvolin.xymgcamera.CameraTool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.R;

public class ToolGifResultActivity$$ViewBinder<T extends ToolGifResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_img, "field 'mIdImg'");
    target.mIdImg = finder.castView(view, R.id.id_img, "field 'mIdImg'");
    view = finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.id_result, "field 'mIdResult'");
  }

  /**
   * Nulls each bound field so the activity stops holding the old views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdImg = null;
    target.mIdResult = null;
  }
}
