// Stand-in for the brabevel folder picker: answers the folder named by system property `stubs.folder`
// (result(false, ...) when it is unset).
package com.brabevel.yyfilepickerlibrary.SDK;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;

public class YYPickSDK {
    private static final YYPickSDK sInstance = new YYPickSDK();

    public static YYPickSDK getInstance(Activity activity) {
        return sInstance;
    }

    public void choseFolder(OnFolderListener listener) {
        String folder = System.getProperty("stubs.folder");
        if (TextUtils.isEmpty(folder)) {
            listener.result(false, "", "");
            return;
        }
        File dir = new File(folder);
        listener.result(true, dir.getName(), dir.getAbsolutePath());
    }

    public interface OnFolderListener {
        void result(boolean ok, String fileName, String filePath);
    }
}
