/*
 * Binds the views of the recognition result screen into the activity's fields and routes taps on
 * five buttons to a single handler. bind looks up each view by resource id in the given source,
 * casts it to its field's type and stores it on the target. The copy, save, check, share and note
 * views also get a debouncing click listener that calls onViewClicked with the tapped view. unbind
 * clears every field that bind set. bind must run after the layout is inflated and before any
 * field is read.
 */
package com.syvolin.xymgcamera.OCRText;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.library.PhotoView;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.R;

public class OCRResultActivity$$ViewBinder<T extends OCRResultActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when an id is missing from the layout, so
     * every view bound here must exist in activity_ocr_result.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIdTitleBar = (LmiotTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'"), R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
        target.mIdResult = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'"), R.id.id_result, "field 'mIdResult'");
        target.mIdResultLayout = (ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.id_result_layout, "field 'mIdResultLayout'"), R.id.id_result_layout, "field 'mIdResultLayout'");
        // The divider is stored as a plain View, so it needs no castView step.
        target.mIdLine = (View)finder.findRequiredView(source, R.id.id_line, "field 'mIdLine'");
        target.mIdImg = (PhotoView)finder.castView((View)finder.findRequiredView(source, R.id.id_img, "field 'mIdImg'"), R.id.id_img, "field 'mIdImg'");
        // One lookup serves both the field and the listener, so the description names both uses.
        View view = (View)finder.findRequiredView(source, R.id.id_copy, "field 'mIdCopy' and method 'onViewClicked'");
        target.mIdCopy = (TextView)finder.castView(view, R.id.id_copy, "field 'mIdCopy'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.id_save, "field 'mIdSave' and method 'onViewClicked'");
        target.mIdSave = (TextView)finder.castView(view, R.id.id_save, "field 'mIdSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.id_check, "field 'mIdCheck' and method 'onViewClicked'");
        target.mIdCheck = (TextView)finder.castView(view, R.id.id_check, "field 'mIdCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.id_share, "field 'mIdShare' and method 'onViewClicked'");
        target.mIdShare = (TextView)finder.castView(view, R.id.id_share, "field 'mIdShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIdLayout02 = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.id_layout02, "field 'mIdLayout02'"), R.id.id_layout02, "field 'mIdLayout02'");
        view = (View)finder.findRequiredView(source, R.id.id_note, "field 'mIdNote' and method 'onViewClicked'");
        target.mIdNote = (TextView)finder.castView(view, R.id.id_note, "field 'mIdNote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Nulls the same eleven fields that bind set, so the target stops holding the views; the click
     * listeners stay attached to the views themselves.
     */
    public void unbind(T target) {
        target.mIdTitleBar = null;
        target.mIdResult = null;
        target.mIdResultLayout = null;
        target.mIdLine = null;
        target.mIdImg = null;
        target.mIdCopy = null;
        target.mIdSave = null;
        target.mIdCheck = null;
        target.mIdShare = null;
        target.mIdLayout02 = null;
        target.mIdNote = null;
    }
}
