// Stand-in for the yyviewsdk list/popup callback: the chosen row's index and text.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
