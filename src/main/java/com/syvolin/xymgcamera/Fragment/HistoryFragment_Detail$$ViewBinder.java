/*
 * Finds the empty-state layout and the RecyclerView of HistoryFragment_Detail by id and assigns
 * them to its fields, converting each to the field's type. findRequiredView throws, naming the
 * field in its message, if an id is absent. unbind sets both fields back to null.
 */
package com.syvolin.xymgcamera.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syvolin.xymgcamera.R;

public class HistoryFragment_Detail$$ViewBinder<T extends com.syvolin.xymgcamera.Fragment.HistoryFragment_Detail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.id_empty, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.id_recycleview, "field 'mIdRecycleview'");
    target.mIdRecycleview = finder.castView(view, R.id.id_recycleview, "field 'mIdRecycleview'");
  }

  @Override
  public void unbind(T target) {
    target.mIdEmpty = null;
    target.mIdRecycleview = null;
  }
}
