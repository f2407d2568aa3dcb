// Stand-in for the yyviewsdk confirm-dialog callback: the cancel button was pressed.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
