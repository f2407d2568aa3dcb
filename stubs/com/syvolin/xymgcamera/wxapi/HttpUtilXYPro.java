// Stand-in for the account server client: there is no account service here, so the user lookup fails at once.
package com.syvolin.xymgcamera.wxapi;

import com.syvolin.xymgcamera.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    public void findUserBean(OnBasicListener listener, OnOffLine onOffLine) {
        listener.result(false, "账号服务在此不可用");
    }

    public interface OnOffLine {
        void result(boolean isOffLine);
    }
}
