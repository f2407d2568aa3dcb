/*
 * Connects ToolMirrorResultActivity's fields and clicks to its layout for ButterKnife. bind finds
 * each of the five views by ID in the source and casts it into the matching field. It also gives
 * the close, share and save views a debouncing click listener that forwards to onViewClicked.
 * findRequiredView throws if an ID is missing from the layout, so bind fails early instead of
 * leaving a null field. unbind clears the same five fields.
 */
package com.syvolin.xymgcamera.CameraTool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.xymgcamera.R;
import com.brabevel.yyphotoviewlibrary.SDK.YYPhotoView;

public class ToolMirrorResultActivity$$ViewBinder<T extends ToolMirrorResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_close, "field 'mIdClose' and method 'onViewClicked'");
    target.mIdClose = finder.castView(view, R.id.id_close, "field 'mIdClose'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot share or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_share, "field 'mIdShare' and method 'onViewClicked'");
    target.mIdShare = finder.castView(view, R.id.id_share, "field 'mIdShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_save, "field 'mIdSave' and method 'onViewClicked'");
    target.mIdSave = finder.castView(view, R.id.id_save, "field 'mIdSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The layout and photo view only get their fields; neither has a click listener.
    view = finder.findRequiredView(source, R.id.id_layout01, "field 'mIdLayout01'");
    target.mIdLayout01 = finder.castView(view, R.id.id_layout01, "field 'mIdLayout01'");
    view = finder.findRequiredView(source, R.id.id_photoview, "field 'mIdPhotoview'");
    target.mIdPhotoview = finder.castView(view, R.id.id_photoview, "field 'mIdPhotoview'");
  }

  /**
   * Clearing the fields lets the activity stop holding its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mIdClose = null;
    target.mIdShare = null;
    target.mIdSave = null;
    target.mIdLayout01 = null;
    target.mIdPhotoview = null;
  }
}
