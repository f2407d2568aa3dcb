/*
 * Finds the three views that HistoryFragment declares with @Bind in the given source and stores
 * them in its fields. findRequiredView throws, naming the field in its message, if an id is
 * missing, and castView converts each view to the field's type. unbind sets the same fields back
 * to null so the fragment stops referring to the destroyed views.
 */
package com.syvolin.xymgcamera.Fragment;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.R;

public class HistoryFragment$$ViewBinder<T extends com.syvolin.xymgcamera.Fragment.HistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIdViewpager = finder.castView(view, R.id.id_viewpager, "field 'mIdViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mTablayout = null;
    target.mIdViewpager = null;
  }
}
