/*
 * Connects SettingFragment's view fields to the views of its inflated layout and sends taps on six
 * of those views to the fragment's onViewClicked. bind looks up each id in source through the
 * finder, casts the result to the field's declared type and stores it on target. For each
 * clickable view it also attaches a listener that passes the tapped view on. unbind clears the
 * same ten fields. SettingFragment runs the pair from ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.syvolin.xymgcamera.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;

public class SettingFragment$$ViewBinder<T extends com.syvolin.xymgcamera.Fragment.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing or the view has the wrong type.
    target.mIdNickname = finder.castView(finder.findRequiredView(source, R.id.id_nickname, "field 'mIdNickname'"), R.id.id_nickname, "field 'mIdNickname'");
    target.mIdUserid = finder.castView(finder.findRequiredView(source, R.id.id_userid, "field 'mIdUserid'"), R.id.id_userid, "field 'mIdUserid'");
    target.mIdUserLayout = finder.castView(finder.findRequiredView(source, R.id.id_user_layout, "field 'mIdUserLayout'"), R.id.id_user_layout, "field 'mIdUserLayout'");
    target.mImgUserLogo = finder.castView(finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo'"), R.id.img_user_logo, "field 'mImgUserLogo'");
    // The looked-up view is kept in a local so the field and its click listener come from one
    // lookup; the description also names the method because both depend on this id.
    view = finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion' and method 'onViewClicked'");
    target.mIdBtQuetion = finder.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so one burst of taps leads
    // to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on unchanged, because onViewClicked picks its action from that
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare' and method 'onViewClicked'");
    target.mIdBtShare = finder.castView(view, R.id.id_bt_share, "field 'mIdBtShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
    // Unlike the other clickable rows, the exit control is cast to a TextView to match the
    // fragment's field type.
    target.mIdBtExit = finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on their views.
    target.mIdNickname = null;
    target.mIdUserid = null;
    target.mIdUserLayout = null;
    target.mImgUserLogo = null;
    target.mIdBtQuetion = null;
    target.mIdBtShare = null;
    target.mIdBtUpdate = null;
    target.mIdServer = null;
    target.mIdBtExit = null;
    target.mIdPrivate = null;
  }
}
