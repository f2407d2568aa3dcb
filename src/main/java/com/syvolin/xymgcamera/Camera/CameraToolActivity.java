/*
 * Base screen for one-shot camera tools: a subclass supplies the CameraEnum that labels the shared
 * layout and an onPhoto handler for the result. onCreate sets the labels and wires the shot button
 * to openCamera. openCamera runs two nested callbacks, first the permission request and then the
 * YYImgSDK capture. Only on both successes does control reach onPhoto; the base never finishes the
 * screen after a photo.
 */
package com.syvolin.xymgcamera.Camera;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.syvolin.xymgcamera.Activity.BaseActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.PermissionUtils;
import com.syvolin.xymgcamera.inteface.OnBasicListener;

import java.util.List;

/**
 * 拍照工具页的共用部分：显示 CameraEnum 的名称和提示；点击拍照按钮先申请相机权限再拍照
 * （同 CameraOneActivity），拍到的照片交给 onPhoto。权限被拒或拍照失败都关闭页面。
 */
public abstract class CameraToolActivity extends BaseActivity {

    /**
     * Found in onCreate but given no listener here; subclasses that use it must configure it after
     * super.onCreate has assigned it.
     */
    protected Button mIdFinish;

    /**
     * Read twice in onCreate, once for the title and once for the tip, so it should return the
     * same constant each time.
     */
    protected abstract CameraEnum getCameraEnum();

    /**
     * Receives the path of the first image from a successful capture; the screen stays open unless
     * the implementation finishes it.
     */
    protected abstract void onPhoto(String imgPath);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_tool);
        ((TextView) findViewById(R.id.id_camera_title)).setText(getCameraEnum().getName());
        ((TextView) findViewById(R.id.id_camera_tip)).setText(getCameraEnum().getTip());
        mIdFinish = findViewById(R.id.id_camera_finish);
        findViewById(R.id.id_camera_shot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
    }

    private void openCamera() {
        PermissionUtils.camera(new OnBasicListener() {
            @Override
            public void result(boolean result, String extra) {
                if (result) {
                    YYImgSDK.getInstance(CameraToolActivity.this).camera("", new YYImgSDK.OnPicListener() {
                        @Override
                        public void result(boolean status, String msg, List<ImageBean> imageBeans) {
                            if (status) {
                                // Only the first ImageBean is used even if the SDK returns
                                // several.
                                onPhoto(imageBeans.get(0).getImagePath());
                            } else {
                                finish();
                            }
                        }
                    });
                } else {
                    finish();
                }
            }
        });
    }
}
