/*
 * Callback reporting a boolean outcome together with a message.
 */
package com.syvolin.xymgcamera.AD;

public interface OnBasicListener {
    void result(boolean show, String msg);

}
