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
    view = (View) finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = (LmiotTitleBar) finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.id_swip_recycleview, "field 'mIdSwipRecycleview'");
    target.mIdSwipRecycleview = (SwipeMenuRecyclerView) finder.castView(view, R.id.id_swip_recycleview, "field 'mIdSwipRecycleview'");
    view = (View) finder.findRequiredView(source, R.id.id_seekbar, "field 'mIdSeekbar'");
    target.mIdSeekbar = (SeekBar) finder.castView(view, R.id.id_seekbar, "field 'mIdSeekbar'");
    view = (View) finder.findRequiredView(source, R.id.bt_start, "field 'mBtStart' and method 'onViewClicked'");
    target.mBtStart = (TextView) finder.castView(view, R.id.bt_start, "field 'mBtStart'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_delay, "field 'mIdDelay'");
    target.mIdDelay = (TextView) finder.castView(view, R.id.id_delay, "field 'mIdDelay'");
    view = (View) finder.findRequiredView(source, R.id.id_width_seekbar, "field 'mIdWidthSeekbar'");
    target.mIdWidthSeekbar = (SeekBar) finder.castView(view, R.id.id_width_seekbar, "field 'mIdWidthSeekbar'");
    view = (View) finder.findRequiredView(source, R.id.id_pix, "field 'mIdPix'");
    target.mIdPix = (TextView) finder.castView(view, R.id.id_pix, "field 'mIdPix'");
  }

  /**
   * Clears the view fields, which are null after this. The click listener stays on the button
   * view.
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
