/*
 * Binds CountResultActivity's layout views into its fields and sends taps on the rounded thumbnail
 * to onViewClicked; unbind later clears the same fields that bind set.
 */
package com.syvolin.xymgcamera.Count;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyphotoviewlibrary.SDK.YYMarkPhotoView;

public class CountResultActivity$$ViewBinder<T extends CountResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and cast to its field's type; the quoted text only describes the
   * field in the error raised when a required view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_yy_mark_photoview, "field 'mIdYyMarkPhotoview'");
    target.mIdYyMarkPhotoview = finder.castView(view, R.id.id_yy_mark_photoview, "field 'mIdYyMarkPhotoview'");
    view = finder.findRequiredView(source, R.id.round_img, "field 'mRoundImg' and method 'onViewClicked'");
    target.mRoundImg = finder.castView(view, R.id.round_img, "field 'mRoundImg'");
    // The listener goes on the same round_img view just stored, and the debouncing base class
    // drops taps that come too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.id_seekbar_progress, "field 'mIdSeekbarProgress'");
    target.mIdSeekbarProgress = finder.castView(view, R.id.id_seekbar_progress, "field 'mIdSeekbarProgress'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mIdSeekbar'");
    target.mIdSeekbar = finder.castView(view, R.id.id_seekbar, "field 'mIdSeekbar'");
  }

  /**
   * Nulls every field set in bind, so the activity keeps no references to views of a torn-down
   * layout.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdYyMarkPhotoview = null;
    target.mRoundImg = null;
    target.mIdSeekbarProgress = null;
    target.mIdSeekbar = null;
  }
}
