/*
 * Binds AiPngActivity's six views for ButterKnife: bind looks up each required view by id in
 * source, casts it into the matching field on target, and wires the OCR, rotate and cut views to
 * target.onViewClicked. The description strings name the field and method in the error raised when
 * a required view is missing. unbind nulls the same six fields.
 */
package com.syvolin.xymgcamera.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.library.PhotoView;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.R;

/**
 * 该类由ButterKnife自己生成，用于生成AiPngActivity中的各种View的绑定
 * @param <T>
 */
public class AiPngActivity$$ViewBinder<T extends com.syvolin.xymgcamera.Activity.AiPngActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIdTitleBar = finder.castView(finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'"), R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdImg = finder.castView(finder.findRequiredView(source, R.id.id_img, "field 'mIdImg'"), R.id.id_img, "field 'mIdImg'");
    // Reused for the three clickable views, because each needs both the field assignment and a
    // click listener.
    View view;
    view = finder.findRequiredView(source, R.id.id_ocr, "field 'mIdOcr' and method 'onViewClicked'");
    target.mIdOcr = finder.castView(view, R.id.id_ocr, "field 'mIdOcr'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rotate, "field 'mIdRotate' and method 'onViewClicked'");
    target.mIdRotate = finder.castView(view, R.id.id_rotate, "field 'mIdRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_cut, "field 'mIdCut' and method 'onViewClicked'");
    target.mIdCut = finder.castView(view, R.id.id_cut, "field 'mIdCut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdLayout01 = finder.castView(finder.findRequiredView(source, R.id.id_layout01, "field 'mIdLayout01'"), R.id.id_layout01, "field 'mIdLayout01'");
  }

  /**
   * Clears only the fields; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdImg = null;
    target.mIdOcr = null;
    target.mIdRotate = null;
    target.mIdCut = null;
    target.mIdLayout01 = null;
  }
}
