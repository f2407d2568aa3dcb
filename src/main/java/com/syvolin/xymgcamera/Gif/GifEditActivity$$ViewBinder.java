/*
 * Binds GifEditActivity's annotated view fields to the views in a given source, and clears them
 * again. bind looks up each required id, casts the view to the field's type and stores it. The
 * start button also gets a click listener that forwards to onViewClicked. unbind nulls the same
 * fields that bind filled.
 */
package com.syvolin.xymgcamera.Gif;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class GifEditActivity$$ViewBinder<T extends GifEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source layout; the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_swip_recycleview, "field 'mIdSwipRecycleview'");
    target.mIdSwipRecycleview = finder.castView(view, R.id.id_swip_recycleview, "field 'mIdSwipRecycleview'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mIdSeekbar'");
    target.mIdSeekbar = finder.castView(view, R.id.id_seekbar, "field 'mIdSeekbar'");
    view = finder.findRequiredView(source, R.id.bt_start, "field 'mBtStart' and method 'onViewClicked'");
    target.mBtStart = finder.castView(view, R.id.bt_start, "field 'mBtStart'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.id_delay, "field 'mIdDelay'");
    target.mIdDelay = finder.castView(view, R.id.id_delay, "field 'mIdDelay'");
    view = finder.findRequiredView(source, R.id.id_width_seekbar, "field 'mIdWidthSeekbar'");
    target.mIdWidthSeekbar = finder.castView(view, R.id.id_width_seekbar, "field 'mIdWidthSeekbar'");
    view = finder.findRequiredView(source, R.id.id_pix, "field 'mIdPix'");
    target.mIdPix = finder.castView(view, R.id.id_pix, "field 'mIdPix'");
  }

  /**
   * Drops the view references so the views are no longer held through the target after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdSwipRecycleview = null;
    target.mIdSeekbar = null;
    target.mBtStart = null;
    target.mIdDelay = null;
    target.mIdWidthSeekbar = null;
    target.mIdPix = null;
  }
}
