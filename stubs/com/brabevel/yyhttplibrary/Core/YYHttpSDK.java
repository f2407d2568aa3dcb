// Stand-in for the yyhttp library's setup: keeps the context, the version-check flag and the device id it is given.
package com.brabevel.yyhttplibrary.Core;

import android.content.Context;

public class YYHttpSDK {
    private static final YYHttpSDK ourInstance = new YYHttpSDK();

    private Context mContext;
    private boolean mCheckVersion;
    private String mImei;

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    private YYHttpSDK() {
    }

    public void init(Context context, boolean checkVersion, String imei) {
        mContext = context.getApplicationContext();
        mCheckVersion = checkVersion;
        mImei = imei;
    }
}
