/*
 * Looks up the guide screen's pager and page indicator in the source by resource id, casts them
 * and stores them on the activity's fields. unbind clears both fields so the activity no longer
 * holds the views.
 */
package com.syvolin.xymgcamera.BaseUI;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.syvolin.xymgcamera.R;

import github.chenupt.springindicator.SpringIndicator;

public class APPGuideActivity$$ViewBinder<T extends com.syvolin.xymgcamera.BaseUI.APPGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from the layout, findRequiredView fails and names the quoted field.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.mIdViewpager = null;
    target.mIndicator = null;
  }
}
