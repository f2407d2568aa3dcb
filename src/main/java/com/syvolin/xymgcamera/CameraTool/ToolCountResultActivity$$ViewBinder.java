/*
 * Generated ButterKnife binder for ToolCountResultActivity. bind looks up five required views in
 * the source and casts each into the matching activity field, and it gives the round image a
 * debounced click handler that calls onViewClicked. unbind clears the same fields.
 */
package com.syvolin.xymgcamera.CameraTool;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.xymgcamera.R;

public class ToolCountResultActivity$$ViewBinder<T extends ToolCountResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_yy_mark_photoview, "field 'mIdYyMarkPhotoview'");
    target.mIdYyMarkPhotoview = finder.castView(view, R.id.id_yy_mark_photoview, "field 'mIdYyMarkPhotoview'");
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that needed this view.
    view = finder.findRequiredView(source, R.id.round_img, "field 'mRoundImg' and method 'onViewClicked'");
    target.mRoundImg = finder.castView(view, R.id.round_img, "field 'mRoundImg'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens the menu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.id_seekbar_progress, "field 'mIdSeekbarProgress'");
    target.mIdSeekbarProgress = finder.castView(view, R.id.id_seekbar_progress, "field 'mIdSeekbarProgress'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mIdSeekbar'");
    target.mIdSeekbar = finder.castView(view, R.id.id_seekbar, "field 'mIdSeekbar'");
  }

  /**
   * Nulls exactly the five fields that bind set, so the activity no longer holds these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdYyMarkPhotoview = null;
    target.mRoundImg = null;
    target.mIdSeekbarProgress = null;
    target.mIdSeekbar = null;
  }
}
