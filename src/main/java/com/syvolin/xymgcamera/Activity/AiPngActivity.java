/*
 * Takes a camera photo, rewrites it in place, shows it, and sends it to AIPngSDK for recognition;
 * recognized text becomes a Sogou image-search URL opened in ByWebViewActivity. The flow starts in
 * onCreate: OpenCamera asks for camera permission, YYImgSDK takes the photo, and reslovePng stores
 * the path, shows the image and calls AiPng. The rotate and crop buttons overwrite the same file
 * at mImgPath, and each Glide load uses a random signature so the new file contents are shown.
 * Denied permission, a cancelled photo or an empty path all end in finishMethod.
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
import com.syvolin.xymgcamera.OCR.AIPngSDK;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.ClickUtils;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.PermissionUtils;
import com.syvolin.xymgcamera.inteface.OnBasicListener;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AiPngActivity extends BaseActivity {

    /**
     * Log tag for this screen.
     */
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
    /**
     * Set only in reslovePng; rotate and crop read this file and write their result back to it.
     */
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_png);
        ButterKnife.bind(this);
        setTitle();

        mIdImg.enable();


        // The camera opens straight away; the screen stays empty until a photo comes back.
        OpenCamera();


    }

    private void setTitle() {
        // Only the back button acts; menu and title clicks are ignored.
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finishMethod();
            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {


            }
        });
    }

    @OnClick({R.id.id_ocr, R.id.id_rotate, R.id.id_cut})
    public void onViewClicked(View view) {
        // Every button vibrates first.
        ClickUtils.onlyVibrate(this);
        Bitmap bitmap;
        switch (view.getId()) {
            case R.id.id_ocr:
                // The dialog shown here is hidden inside AiPng's callback, whether or not
                // recognition succeeds.
                LmiotDialog.show(this,"识别中……");
                AiPng();

                break;
            case R.id.id_rotate:
                // Decodes the file, rotates it 90 degrees and saves it over the same path, so taps
                // add up: four taps bring back the starting orientation.
                bitmap = ImgUtil.rotateBitMap(BitmapFactory.decodeFile(mImgPath), 90);
                ImgUtil.saveBitmpToFile(bitmap, new File(mImgPath));

                // The path does not change, so the random UUID signature is what makes Glide
                // reload instead of showing the cached image.
                Glide.with(AiPngActivity.this)
                        .load(mImgPath)
                        .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(mIdImg);

                break;
            case R.id.id_cut:
                // On success the image is reloaded from mImgPath, not from the returned bitmap, so
                // the display depends on the crop being written to that path.
                YYCutSDK.getInstance(AiPngActivity.this)
                        .cut(mImgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                            @Override
                            public void result(boolean isok, String msg, Bitmap bitmap) {

                                if (isok) {
                                    Glide.with(AiPngActivity.this)
                                            .load(mImgPath)
                                            .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                                            .into(mIdImg);

                                }
                            }
                        });


                break;
        }
    }


    /**
     * On failure the SDK message is shown as an error toast; on success msg is used as the search
     * keyword.
     */
    private void AiPng() {
        AIPngSDK.getInstance().getData(MyApp.getContext(), mImgPath, new OnBasicListener() {
            @Override
            public void result(boolean isOK, String msg) {
                LmiotDialog.hidden();
                if (!isOK) {
                    YYSDK.toast(YYSDK.YToastEnum.err, msg);
                } else {
                    try {
                        // URLEncoder.encode with a named charset can throw
                        // UnsupportedEncodingException, which the catch below reports as an
                        // encoding error.
                        String url = "https://pic.sogou.com/pic/ris_searchList.jsp?statref=pic_index_common&keyword=" + URLEncoder.encode(msg, "utf-8");
                        Intent intent = new Intent(MyApp.getInstance(), ByWebViewActivity.class);
                        intent.putExtra("title", "搜索结果");
                        intent.putExtra("url", url);
                        // NEW_TASK is needed because the start comes from the application context
                        // rather than this activity; ByWebViewActivity reloads its extras in
                        // onNewIntent when an existing instance is reused.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        YYSDK.toast(YYSDK.YToastEnum.err, "编码错误！");
                    }

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    private void OpenCamera() {

        // The camera opens only after permission is granted; denial closes the screen.
        PermissionUtils.camera(new OnBasicListener() {
            @Override
            public void result(boolean isOK, String msg) {
                if (isOK) {
                    YYImgSDK.getInstance(AiPngActivity.this).camera("", new YYImgSDK.OnPicListener() {
                        @Override
                        public void result(boolean isOK, String msg, List<ImageBean> result) {
                            if (isOK) {
                                // Only the first returned image is used.
                                reslovePng(result.get(0).getImagePath());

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
     * The single place this screen closes itself.
     */
    private void finishMethod() {
        finish();

    }


    private void reslovePng(String imgpath) {


        // An empty or null path from the camera closes the screen.
        if (TextUtils.isEmpty(imgpath)) {
            finishMethod();
            return;
        }
        mImgPath = imgpath;
        Bitmap bitmap = BitmapFactory.decodeFile(mImgPath);
        // The photo is rewritten in place before it is displayed, so Glide and recognition both
        // see the rewritten file.
        ImgUtil.saveBitmpToFileOfScean(bitmap, new File(mImgPath), 500);

        Glide.with(AiPngActivity.this)
                .load(mImgPath)
                .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString())))
                .into(mIdImg);

        // Recognition starts automatically here, without the loading dialog that the OCR button
        // shows.
        AiPng();
    }


}
