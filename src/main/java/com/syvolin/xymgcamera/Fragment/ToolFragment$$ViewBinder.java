/*
 * Fills ToolFragment's title bar, root layout and grid fields from the inflated layout by id,
 * casting each view to its field type. It attaches no listeners. unbind clears the three fields
 * when the fragment's view is destroyed.
 */
package com.syvolin.xymgcamera.Fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.R;

public class ToolFragment$$ViewBinder<T extends com.syvolin.xymgcamera.Fragment.ToolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mIdTitleBar = finder.castView(finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'"), R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdHomeMain = finder.castView(finder.findRequiredView(source, R.id.id_home_main, "field 'mIdHomeMain'"), R.id.id_home_main, "field 'mIdHomeMain'");
    target.mIdGridview = finder.castView(finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'"), R.id.id_gridview, "field 'mIdGridview'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdHomeMain = null;
    target.mIdGridview = null;
  }
}
