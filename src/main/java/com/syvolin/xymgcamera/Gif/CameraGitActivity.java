/*
 * Multi-shot camera tool for building a GIF. Each successful shot only records its path and
 * updates the finish button's count, so the screen stays open for more. The finish button hands
 * the collected paths to GifEditActivity and then closes this screen.
 */
package com.syvolin.xymgcamera.Gif;

import android.os.Bundle;
import android.view.View;

import com.brabevel.yyviewsdklibrary.YYSDK;
import com.syvolin.xymgcamera.Camera.CameraToolActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 合成Gif：每按一次拍照加一张，完成后把照片交给 GifEditActivity。
 */
public class CameraGitActivity extends CameraToolActivity {

    /**
     * Paths in shot order; held only by this activity instance, so they are lost if the activity
     * is recreated.
     */
    private List<String> mImgList = new ArrayList<>();

    @Override
    protected CameraEnum getCameraEnum() {
        return CameraEnum.Gif;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, which assigns mIdFinish; the base class never shows or
        // wires it.
        mIdFinish.setVisibility(View.VISIBLE);
        mIdFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against opening the editor with no frames.
                if (mImgList.size() == 0) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请至少选择一张图片");
                    return;
                }
                GifEditActivity.jump(CameraGitActivity.this, "", mImgList);
                finish();
            }
        });
    }

    @Override
    protected void onPhoto(String imgPath) {
        mImgList.add(imgPath);
        // Example: after the third shot the label reads 完成（已拍3张）.
        mIdFinish.setText("完成（已拍" + mImgList.size() + "张）");
    }
}
