/*
 * Lets the user take a photo, then show, rotate, crop or run text recognition on it. onCreate
 * opens the camera right away. reslovePng copies the captured image to a new JPEG in the app's
 * files directory, and rotate, crop and OCR all read and overwrite that copy through mImgPath. OCR
 * text arrives either from the OCRSDK callback or as a BaiDuOCRTextBean event, and both go to
 * showResult, which stores a history record and opens the result screen. A refusal or failure
 * before an image is saved finishes the activity.
 */
package com.syvolin.xymgcamera.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.OCR.BaiDuOCRTextBean;
import com.syvolin.xymgcamera.OCRText.OCRResultActivity;
import com.syvolin.xymgcamera.OCRText.OCRSDK;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.ClickUtils;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.PermissionUtils;
import com.syvolin.xymgcamera.Util.TimeUtils;
import com.syvolin.xymgcamera.inteface.OnBasicListener;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraOneActivity extends BaseActivity {

    private static final String TAG = "ImgActivity";
    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_img)
    PhotoView mIdImg;
    @Bind(R.id.id_ocr)
    TextView mIdOcr;
    @Bind(R.id.id_rotate)
    TextView mIdRotate;
    @Bind(R.id.id_cut)
    TextView mIdCut;
    @Bind(R.id.id_layout01)
    LinearLayout mIdLayout01;
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_one);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent gets events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        setTitle();
        // Turns on the PhotoView's zoom gestures before any image is loaded.
        mIdImg.enable();
        OpenCamera();
    }


    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finishMethod();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
    }

    /**
     * Every click vibrates first, then the branch is chosen by view ID. Each branch works on
     * mImgPath, which reslovePng sets once the copy is saved.
     */
    @OnClick({R.id.id_ocr, R.id.id_rotate, R.id.id_cut})
    public void onViewClicked(View view) {
        ClickUtils.onlyVibrate(this);
        switch (view.getId()) {
            case R.id.id_ocr:
                //OCR
                LmiotDialog.show(this, "识别中……");
                // The loading dialog shown just above is hidden in showResult, in both its success
                // and its failure branch.
                OCRSDK.getInstance().startOCR(CameraOneActivity.this, mImgPath, new OCRSDK.OnORCResultListener() {
                    @Override
                    public void result(String text) {
                        showResult(text);
                    }
                });

                break;
            case R.id.id_rotate:
                // Rotates in place: decodes the file, turns it 90 degrees and writes it back to
                // the same path. Four presses therefore give 360 degrees, the starting
                // orientation.
                Bitmap bitmap = BitmapFactory.decodeFile(mImgPath);
                bitmap= ImgUtil.rotateBitMap(bitmap,90);
                // The path does not change after a write, so the reload below adds a random UUID
                // signature to make Glide treat it as a new cache key instead of showing the
                // cached old image.
                ImgUtil.saveBitmpToFile(bitmap,new File(mImgPath));
                //显示
                Glide.with(this).load(mImgPath).apply(new RequestOptions()
                        .signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(mIdImg);
                break;
            // On success the view reloads the file at mImgPath with a fresh signature. The
            // returned bitmap is not displayed, and a failed crop changes nothing on screen.
            case R.id.id_cut:
                //剪切
                YYCutSDK.getInstance(CameraOneActivity.this).cut(mImgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                    @Override
                    public void result(boolean status, String msg, Bitmap bitmap) {
                        if (status) {
                            Glide.with(CameraOneActivity.this).load(mImgPath).apply(new RequestOptions()
                                    .signature(new ObjectKey(UUID.randomUUID().toString())))
                                    .into(mIdImg);
                        }
                    }
                });

                break;
        }
    }

    /**
     * 百度OCR识别结果通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaiDuOCRTextBean event) {

        // Joins each word group with a newline and then trims, so groups "A" and "B" become
        // "A\nB". An empty words list gives an empty string, which showResult reports as a
        // failure.
        StringBuffer buffer = new StringBuffer();
        for (BaiDuOCRTextBean.DataBean.WordsResultBean bean : event.getData().getWords_result()) {
            buffer.append(bean.getWords());
            buffer.append("\n");
        }
        showResult(buffer.toString().trim());
    }

    /**
     * Both OCR paths end here: the SDK callback and the EventBus event. The result screen gets
     * only the history ID, so the record is added before the ID is read. No text is a failure.
     */
    private void showResult(String text) {
        if (TextUtils.isEmpty(text)) {
            LmiotDialog.hidden();
            YYSDK.toast(YYSDK.YToastEnum.err, "文字识别失败！");
            return;
        }
        YYSDK.toast(YYSDK.YToastEnum.success, "识别成功！");
        HistoryBean historyBean = new HistoryBean(CameraEnum.OCR, mImgPath, null, text);
        HistoryBeanSqlUtil.getInstance().add(historyBean);

        LmiotDialog.hidden();
        Intent intent = new Intent(CameraOneActivity.this, OCRResultActivity.class);
        intent.putExtra("historyID", historyBean.getHistoryID());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Picks an image from the gallery after the storage permission check. A refused permission, a
     * failed pick, a null list or an empty list all finish the activity. Otherwise the first
     * image's path goes to reslovePng.
     */
    private void OpenPhone() {
        PermissionUtils.sd(new OnBasicListener() {
            @Override
            public void result(boolean result, String extra) {
                if (result) {
                    YYImgSDK.getInstance(CameraOneActivity.this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
                        @Override
                        public void result(boolean status, String msg, List<ImageBean> imageBeans) {
                            if (status) {
                                if (imageBeans == null) {
                                    finishMethod();
                                } else if (imageBeans.size() > 0) {
                                    //获取结果
                                    String imgPath = imageBeans.get(0).getImagePath();
                                    reslovePng(imgPath);
                                } else {
                                    finishMethod();
                                }
                            } else {
                                finishMethod();
                            }

                        }
                    });
                } else {
                    finishMethod();
                }
            }
        });
    }

    /**
     * Takes a photo after the camera permission check. On success the first returned path goes to
     * reslovePng; a refusal or failed capture finishes the activity.
     */
    private void OpenCamera() {
        PermissionUtils.camera(new OnBasicListener() {
            @Override
            public void result(boolean result, String extra) {
                if (result) {
                    YYImgSDK.getInstance(CameraOneActivity.this).camera("", new YYImgSDK.OnPicListener() {
                        @Override
                        public void result(boolean status, String msg, List<ImageBean> imageBeans) {
                            if (status) {
                                reslovePng(imageBeans.get(0).getImagePath());
                            } else {
                                finishMethod();
                            }
                        }
                    });
                } else {
                    finishMethod();
                }
            }
        });
    }

    private void finishMethod() {
        finish();
    }

    /**
     * 处理png,把png变成jpg，为切图做准备
     */
    private void reslovePng(String imagePath) {
        // With no path there is nothing to copy or show, so the screen closes.
        if (TextUtils.isEmpty(imagePath)) {
            finishMethod();
            return;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                // Each copy gets a new name built from TimeUtils.createID() plus "_0.jpg", so
                // later rotates and crops overwrite the copy, not the captured or picked file.
                File saveFile = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + "_0.jpg");
                if (!saveFile.exists()) {
                    File destDir = new File(saveFile.getParent());
                    destDir.mkdirs();
                    saveFile.createNewFile();
                }
                // mImgPath takes whatever saveBitmpToFile returns. Any exception while creating or
                // writing the file finishes the activity before Glide runs.
                mImgPath = ImgUtil.saveBitmpToFile(BitmapFactory.decodeFile(imagePath), saveFile);
            } catch (Exception e) {
                e.printStackTrace();
                finishMethod();
                return;
            }
        }
        //显示
        Glide.with(this).load(mImgPath).apply(new RequestOptions()
                .signature(new ObjectKey(UUID.randomUUID().toString())))
                .into(mIdImg);

    }


}
