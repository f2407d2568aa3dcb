/*
 * Wires CartonActivity's annotated view fields to the views of its inflated layout and detaches
 * them again. bind looks up each view by ID in source, casts it to the field's type and assigns it
 * to target. The two image views also get click listeners that both route to the same
 * onViewClicked method. unbind clears the fields it set, so bind must run before any field is
 * used.
 */
package com.syvolin.xymgcamera.Carton;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.xymgcamera.R;

public class CartonActivity$$ViewBinder<T extends CartonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error built from the quoted description if the ID is absent
    // in source, so a layout without any of these views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_progress, "field 'mIdProgress'");
    target.mIdProgress = finder.castView(view, R.id.id_progress, "field 'mIdProgress'");
    view = finder.findRequiredView(source, R.id.img_des, "field 'mImgDes' and method 'onViewClicked'");
    target.mImgDes = finder.castView(view, R.id.img_des, "field 'mImgDes'");
    // DebouncingOnClickListener suppresses rapid repeat taps, and the view is passed on so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_src, "field 'mImgSrc' and method 'onViewClicked'");
    target.mImgSrc = finder.castView(view, R.id.img_src, "field 'mImgSrc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_carton_view, "field 'mIdCartonView'");
    target.mIdCartonView = finder.castView(view, R.id.id_carton_view, "field 'mIdCartonView'");
    view = finder.findRequiredView(source, R.id.id_tip, "field 'mIdTip'");
    target.mIdTip = finder.castView(view, R.id.id_tip, "field 'mIdTip'");
    view = finder.findRequiredView(source, R.id.id_progress_layout, "field 'mIdProgressLayout'");
    target.mIdProgressLayout = finder.castView(view, R.id.id_progress_layout, "field 'mIdProgressLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdProgress = null;
    target.mImgDes = null;
    target.mImgSrc = null;
    target.mIdCartonView = null;
    target.mIdTip = null;
    target.mIdProgressLayout = null;
  }
}
