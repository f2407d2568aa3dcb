// Stand-in for the lmiot loading-dialog library: the same loading dialog as the yyviewsdk stand-in's LoadingDialog
// (one real android ProgressDialog at a time, not cancelable); show and hidden are called on the main thread.
package com.example.yideng.loaddialoglibrary;

import android.content.Context;

import com.brabevel.yyviewsdklibrary.LoadingDialog;

public class LmiotDialog {

    public static void show(Context context, String msg) {
        LoadingDialog.show(context, LoadingDialog.DialogType.CENTER, false, msg);
    }

    public static void hidden() {
        LoadingDialog.hidden();
    }
}
