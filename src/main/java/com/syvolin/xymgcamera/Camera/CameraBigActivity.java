/*
 * Handles the photo in onPhoto by decoding, cropping, scaling, saving and handing off the result,
 * then closes itself.
 */
package com.syvolin.xymgcamera.Camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syvolin.xymgcamera.CameraTool.ToolMirrorResultActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.TimeUtils;

/**
 * 放大镜：取照片中心一半的区域放大回原尺寸，保存后交给 ToolMirrorResultActivity。
 */
public class CameraBigActivity extends CameraToolActivity {

    @Override
    protected CameraEnum getCameraEnum() {
        return CameraEnum.Big;
    }

    @Override
    protected void onPhoto(String imgPath) {
        Bitmap src = BitmapFactory.decodeFile(imgPath);
        int w = src.getWidth();
        int h = src.getHeight();
        // A 4000x3000 photo gives a 2000x1500 crop from (1000, 750); scaling it back to full size
        // doubles it, a 2x zoom.
        Bitmap centre = Bitmap.createBitmap(src, w / 4, h / 4, w / 2, h / 2);
        String path = ImgUtil.saveBitmapToAPP(Bitmap.createScaledBitmap(centre, w, h, true), TimeUtils.createID());
        ToolMirrorResultActivity.jump(this, path);
        finish();
    }
}
