/*
 * Turns a camera photo into its mirror image and saves it as a new file. It then records a Mirror
 * history entry, opens the result screen and closes this one.
 */
package com.syvolin.xymgcamera.Camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.CameraTool.ToolMirrorResultActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.TimeUtils;

/**
 * 镜子拍照：照片左右翻转后保存，记入历史（Mirror），交给 ToolMirrorResultActivity。
 */
public class CameraMirrorActivity extends CameraToolActivity {

    @Override
    protected CameraEnum getCameraEnum() {
        return CameraEnum.Mirror;
    }

    @Override
    protected void onPhoto(String imgPath) {
        Bitmap src = BitmapFactory.decodeFile(imgPath);
        Matrix matrix = new Matrix();
        // Scaling x by -1 flips left to right. createBitmap keeps the width and height, so only
        // the pixel order changes.
        matrix.preScale(-1, 1);
        Bitmap mirror = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        String path = ImgUtil.saveBitmapToAPP(mirror, TimeUtils.createID());
        // The entry carries the saved path, no image list and an empty result text.
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(CameraEnum.Mirror, path, null, ""));
        ToolMirrorResultActivity.jump(this, path);
        finish();
    }
}
