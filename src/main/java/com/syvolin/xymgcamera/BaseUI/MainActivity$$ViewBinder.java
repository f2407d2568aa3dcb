/*
 * Wires the MainActivity layout to its fields and click handler. bind looks up each of the ten
 * views by id in source, casts it to the field's declared type and stores it on target. It hooks
 * the three tab containers (home, history, setting) to target.onViewClicked through debouncing
 * listeners. unbind clears the same ten fields to null so the activity no longer holds the views.
 * bind must run after the layout is set, since every lookup is required.
 */
package com.syvolin.xymgcamera.BaseUI;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syvolin.xymgcamera.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    target.mIdMainFramelayout = finder.castView(view, R.id.id_main_framelayout, "field 'mIdMainFramelayout'");
    view = finder.findRequiredView(source, R.id.id_home_img, "field 'mIdHomeImg'");
    target.mIdHomeImg = finder.castView(view, R.id.id_home_img, "field 'mIdHomeImg'");
    view = finder.findRequiredView(source, R.id.id_home_tv, "field 'mIdHomeTv'");
    target.mIdHomeTv = finder.castView(view, R.id.id_home_tv, "field 'mIdHomeTv'");
    view = finder.findRequiredView(source, R.id.id_home, "field 'mIdHome' and method 'onViewClicked'");
    target.mIdHome = finder.castView(view, R.id.id_home, "field 'mIdHome'");
    // The listener goes on the view just found. DebouncingOnClickListener ignores further clicks
    // until it re-enables itself after the current one, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_history_img, "field 'mIdHistoryImg'");
    target.mIdHistoryImg = finder.castView(view, R.id.id_history_img, "field 'mIdHistoryImg'");
    view = finder.findRequiredView(source, R.id.id_history_tv, "field 'mIdHistoryTv'");
    target.mIdHistoryTv = finder.castView(view, R.id.id_history_tv, "field 'mIdHistoryTv'");
    view = finder.findRequiredView(source, R.id.id_history, "field 'mIdHistory' and method 'onViewClicked'");
    target.mIdHistory = finder.castView(view, R.id.id_history, "field 'mIdHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_setting_img, "field 'mIdSettingImg'");
    target.mIdSettingImg = finder.castView(view, R.id.id_setting_img, "field 'mIdSettingImg'");
    view = finder.findRequiredView(source, R.id.id_setting_tv, "field 'mIdSettingTv'");
    target.mIdSettingTv = finder.castView(view, R.id.id_setting_tv, "field 'mIdSettingTv'");
    view = finder.findRequiredView(source, R.id.id_setting, "field 'mIdSetting' and method 'onViewClicked'");
    target.mIdSetting = finder.castView(view, R.id.id_setting, "field 'mIdSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mIdMainFramelayout = null;
    target.mIdHomeImg = null;
    target.mIdHomeTv = null;
    target.mIdHome = null;
    target.mIdHistoryImg = null;
    target.mIdHistoryTv = null;
    target.mIdHistory = null;
    target.mIdSettingImg = null;
    target.mIdSettingTv = null;
    target.mIdSetting = null;
  }
}
