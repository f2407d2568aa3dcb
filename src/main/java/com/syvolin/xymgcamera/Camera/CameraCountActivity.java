/*
 * Counts targets in a photo in three steps. It copies the photo and lets the user cut an oval
 * sample from the copy with YYCutSDK. It then runs OpenCVUtils.findAllTarget on a background
 * thread and hands the original path, the sample path and the matches to CountResultActivity. A
 * loading dialog covers the background step and is hidden on the UI thread before the jump.
 */
package com.syvolin.xymgcamera.Camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.syvolin.xymgcamera.Count.CountResultActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.Util.DataUtil;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.TimeUtils;

import org.opencv.SDK.OpenCVUtils;
import org.opencv.core.FastResultBean;

import java.util.List;

/**
 * 拍照数数：拍照后在照片的副本上椭圆截取目标（截图会写回副本），统计照片里的目标数，交给 CountResultActivity。
 */
public class CameraCountActivity extends CameraToolActivity {

    @Override
    protected CameraEnum getCameraEnum() {
        return CameraEnum.Count;
    }

    @Override
    protected void onPhoto(final String imgPath) {
        // The original at imgPath stays untouched because the cut is applied to this copy, and
        // both files are needed later.
        final String targetPath = ImgUtil.saveBitmapToAPP(BitmapFactory.decodeFile(imgPath), TimeUtils.createID());
        ToastUtil.warning("请拖动选择要统计的目标！");
        YYCutSDK.getInstance(this).cut(targetPath, true, YYCutSDK.CutShape.Oval, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean b, String s, Bitmap bitmap) {
                // A false result closes the screen with no count.
                if (!b) {
                    finish();
                    return;
                }
                LmiotDialog.show(CameraCountActivity.this, "正在处理……");
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap src = BitmapFactory.decodeFile(imgPath);
                        Bitmap target = BitmapFactory.decodeFile(targetPath);
                        // Decoding and matching both run here, off the UI thread, since full-size
                        // bitmaps and the search can take long.
                        final List<FastResultBean> list = OpenCVUtils.findAllTarget(src, target, DataUtil.getCountLikeNum(CameraCountActivity.this), new OpenCVUtils.OnFindingListener() {
                            @Override
                            public void result(boolean b, FastResultBean fastResultBean) {

                            }
                        });
                        // Views and activity starts must happen on the UI thread, so the result is
                        // posted back before hiding the dialog and jumping.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LmiotDialog.hidden();
                                CountResultActivity.jump(CameraCountActivity.this, imgPath, targetPath, list);
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
