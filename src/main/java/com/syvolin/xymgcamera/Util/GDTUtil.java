/*
 * Holds one static flag, isOnStoreUpdate, which starts false; nothing in this class sets it.
 */
package com.syvolin.xymgcamera.Util;

public class GDTUtil  {

    public static boolean isOnStoreUpdate;


}
