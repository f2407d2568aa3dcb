// Stand-in for the yyviewsdk popup handle: wraps the real android Dialog that YYSDK showed, so the caller can close it.
package com.brabevel.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;

public class BasePopupView {
    private final Dialog mDialog;

    public BasePopupView(Dialog dialog) {
        mDialog = dialog;
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
