/*
 * Cartoon camera tool: one successful shot goes straight to CartonActivity.jump, then this screen
 * finishes so it leaves the back stack.
 */
package com.syvolin.xymgcamera.Carton;

import com.syvolin.xymgcamera.Camera.CameraToolActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;

/**
 * 头像卡通：拍照后交给 CartonActivity。
 */
public class CameraCartonActivity extends CameraToolActivity {

    @Override
    protected CameraEnum getCameraEnum() {
        return CameraEnum.KaTon;
    }

    @Override
    protected void onPhoto(String imgPath) {
        CartonActivity.jump(this, imgPath);
        finish();
    }
}
