// Stand-in for the yyviewsdk confirm-dialog callback: the confirm button was pressed.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
