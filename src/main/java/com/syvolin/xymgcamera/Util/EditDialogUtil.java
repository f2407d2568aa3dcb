/*
 * Shows a single-field input dialog built by LayoutDialogUtil.showLayout, which has already
 * displayed it by the time its views are filled. Cancel only dismisses. Confirm trims the input
 * and rejects empty text with a toast, leaving the dialog open; otherwise it dismisses and passes
 * the trimmed value to EditMethod. The singleton has no fields, so every call is independent.
 */
package com.syvolin.xymgcamera.Util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvolin.xymgcamera.R;

/**
 * 输入对话框
 */
public class EditDialogUtil {
    private static EditDialogUtil sEditDialogUtil;

    public static EditDialogUtil getInstance() {
        if (sEditDialogUtil == null) {
            sEditDialogUtil = new EditDialogUtil();
        }
        return sEditDialogUtil;
    }

    /**
     * @param inputType 输入类型（InputType：1 文字，3 电话号码）
     * @param sys       true 时用悬浮窗类型显示
     */
    public void edit(final Context context, int inputType, String title, String subTitle, String hint, String defaultText,
                     final EditMethod editMethod, boolean sys) {
        final Dialog dialog = LayoutDialogUtil.showLayout(context, R.layout.dialog_layout_edit, sys);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        TextView subView = (TextView) dialog.findViewById(R.id.tv_sub_title);
        subView.setText(subTitle);
        // A null or empty subtitle hides its line so no blank gap remains.
        subView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        final EditText editText = (EditText) dialog.findViewById(R.id.id_edit);
        // inputType is passed straight to EditText.setInputType, so any InputType flag combination
        // is accepted, not only the two noted above.
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(defaultText);
        // Puts the cursor after the default text; for "hello" it lands at index 5.
        editText.setSelection(editText.length());
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input such as "  " trims to empty and is rejected.
                String value = editText.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(context, "内容不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissed before the callback, so the dialog is already closing when EditMethod
                // handles the value.
                dialog.dismiss();
                editMethod.edit(value);
            }
        });
    }

    public interface EditMethod {
        void edit(String value);
    }
}
