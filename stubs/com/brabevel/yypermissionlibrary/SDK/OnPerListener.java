// Stand-in for the brabevel permission library's answer: granted or not, with a reason.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean success, String reason);
}
