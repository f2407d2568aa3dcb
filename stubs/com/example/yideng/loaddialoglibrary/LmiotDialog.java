// Stand-in for the lmiot loading-dialog library: one real android ProgressDialog with the message at a time;
// show and hidden are called on the main thread.
package com.example.yideng.loaddialoglibrary;

import android.app.ProgressDialog;
import android.content.Context;

public class LmiotDialog {
    private static ProgressDialog sDialog;

    public static void show(Context context, String msg) {
        hidden();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(msg);
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
