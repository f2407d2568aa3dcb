/*
 * Callback giving a permission outcome as a success flag plus a message.
 */
package com.syvolin.xymgcamera.inteface;

/**
 *        权限通用的页面回调
 */
public interface OnBasicListener {
     void result(boolean success,String msg);
}
