// Stand-in for the yyhttp library's setup: nothing here reads the context, the version-check flag and the device id
// it is given, so it keeps none of them.
package com.brabevel.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void init(Context context, boolean checkVersion, String imei) {
    }
}
