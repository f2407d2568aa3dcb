/*
 * Connects a FirstGuideActivity to its layout. bind stores the required view pager and spring
 * indicator, found by ID, in mIdViewpager and mIndicator, and unbind sets both fields back to
 * null.
 */
package com.syvolin.xymgcamera.Activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.xymgcamera.R;

import github.chenupt.springindicator.SpringIndicator;

public class FirstGuideActivity$$ViewBinder<T extends FirstGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.mIdViewpager = null;
    target.mIndicator = null;
  }
}
