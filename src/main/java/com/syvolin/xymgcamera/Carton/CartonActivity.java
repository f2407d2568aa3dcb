/*
 * Turns one picture into a cartoon-style image and lets the user save the result. jump stores the
 * source path in a static field and starts the screen. onCreate shows that source and starts the
 * web-based cartoon view, and on its second page-finished event startCartoon hands the image over
 * and submits it a second later. Stage updates change the tip text, and success saves the result
 * in app storage and reveals the title-bar menu. That menu copies the result to a user-picked
 * folder and registers it with the gallery, reading mDesPath, which only success sets.
 */
package com.syvolin.xymgcamera.Carton;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.xymgcamera.Activity.BaseActivity;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.TimeUtils;
import com.brabevel.yyaicartonlibrary.SDK.YYCarTonView;
import com.brabevel.yyfilepickerlibrary.SDK.YYPickSDK;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;

public class CartonActivity extends BaseActivity {


    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_progress)
    ProgressBar mIdProgress;
    @Bind(R.id.img_src)
    RoundedImageView mImgSrc;
    @Bind(R.id.img_des)
    RoundedImageView mImgDes;
    @Bind(R.id.id_carton_view)
    YYCarTonView mIdCartonView;
    @Bind(R.id.id_tip)
    TextView mIdTip;

    /**
     * Path of the result written by onSuccess; it stays null until a conversion succeeds, which
     * onViewClicked checks before previewing.
     */
    private  String mDesPath  ;

    /**
     * Static so jump can pass the path to the instance it launches; every instance reads the value
     * from the latest jump call, and nothing here clears it.
     */
    private static String mSrcPath  ;





    /**
     * No path travels in the Intent, so the screen must be opened through this method; onCreate
     * and startCartoon read mSrcPath, not intent extras.
     */
    public static void jump(Context context, String srcPath    ){
         mSrcPath = srcPath ;
        Intent  intent  =   new Intent(context, CartonActivity.class);
        context.startActivity(intent);

    }

    /**
     * Counts this screen's onPageFinished calls, so a new or recreated screen counts from zero.
     */
    private int mPageFinishedCount =0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carton);
        ButterKnife.bind(this);
        setTitle();

        // The source preview is loaded before the cartoon view is started, so it is visible while
        // processing runs.
        Glide.with(this).load(mSrcPath).into( mImgSrc);

        mIdCartonView.init(this, new YYCarTonView.OnWebListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPageFinishedCount++ ;
                // Using == rather than >= means only the second finished page starts the
                // conversion; the first, third or any later call does nothing, so the image is
                // submitted at most once per screen.
                if(mPageFinishedCount == 2){
                    startCartoon();
                }

            }
        }) ;






    }
    /**
     * Holds the progress indicator and is hidden on both success and failure.
     */
    @Bind(R.id.id_progress_layout)
    LinearLayout mIdProgressLayout;

    /**
     * Posts with zero delay to a handler on the calling thread, then runOnUiThread moves the body
     * to the main thread before any view is touched.
     */
    private void startCartoon() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CartonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Uri uri = Uri.fromFile(new File(mSrcPath));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                            // The authority is the package name plus ".fileprovider" and must
                            // match a provider declared for the app, or getUriForFile throws.
                            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(mSrcPath));
                        }

                        // Listeners are registered before submit is called; every callback wraps
                        // its view work in runOnUiThread.
                        mIdCartonView.addImg(uri, new YYCarTonView.OnResultListener() {
                            @Override
                            public void onSuccess(final Bitmap bitmap) {

                                CartonActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mIdTitleBar.showTvMenu(true);
                                            mIdTip.setText("处理成功！");
                                            mIdProgressLayout.setVisibility(View.GONE);
                                            // The result is saved under a time-based ID with a
                                            // "_result" suffix, and the returned path becomes
                                            // mDesPath for preview and saving; an exception here
                                            // only logs, so steps already done stay done and
                                            // mDesPath may remain unset.
                                            mDesPath  = ImgUtil.saveBitmapToAPP(bitmap, TimeUtils.createID() + "_result");
                                            YYSDK.toast(YYSDK.YToastEnum.success, "处理成功！");
                                            Glide.with(CartonActivity.this).load(mDesPath).into(mImgDes);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFail(String message) {
                                CartonActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mIdProgressLayout.setVisibility(View.GONE);
                                        YYSDK.toast(YYSDK.YToastEnum.err, "处理失败,请稍候再试");
                                        // A failed conversion closes the screen, so the user has
                                        // to start over.
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onTimeResult(final int num) {
                                //进度阶段
                                CartonActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each stage number is turned into a message by gettip.
                                        mIdTip.setText(gettip(num));
                                    }
                                });
                            }
                        });

                        // The handler is created inside the main-thread runnable, so submit runs
                        // on the main thread one second after addImg.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIdCartonView.submit();
                            }
                        }, 1000);

                    }
                });


            }
        }, 0);

    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                //保存
                YYPerUtils.sd(new OnPerListener() {
                    @Override
                    public void result(boolean b, String s) {
                        // Only when the permission callback reports true does the folder picker
                        // open; otherwise nothing happens and no message is shown.
                        if(b){
                            YYPickSDK.getInstance(CartonActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
                                @Override
                                public void result(boolean b, String fileName , String filePath ) {
                                    if(b){
                                       try {
                                           // The file name is a TimeUtils.createID value plus
                                           // ".png". Parent folders are made and an empty file
                                           // created first, then saveBitmpToFile writes the
                                           // decoded result, and its returned path goes to
                                           // noticSystem.
                                           File  file   = new File(filePath,TimeUtils.createID()+".png");
                                           if (!file.exists()){
                                               new File(file.getParent()).mkdirs();
                                               file.createNewFile();
                                           }
                                           noticSystem(ImgUtil.saveBitmpToFile(BitmapFactory.decodeFile(mDesPath),file));

                                           YYSDK.toast(YYSDK.YToastEnum.success,"保存成功！");
                                           // The screen closes only after a successful save; any
                                           // exception above is only logged, leaving the screen
                                           // open without a message.
                                           finish();
                                       }catch (Exception e){
                                            e.printStackTrace();
                                       }

                                    }

                                }
                            });
                        }

                    }
                });



            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }
    /**
     * Registers a saved image with the system gallery in two steps: a MediaStore insert, then a
     * media-scanner broadcast.
     */
    public  static void  noticSystem(String  path ){
        try {
            File file  =  new File(path);


            //把文件插入到系统图库
            try {
                // Has its own try so a failed insert still lets the scan broadcast below run.
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
              e.printStackTrace();
            }

            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.parse("file://" + file);
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        }catch (Exception e){
            // Catches for example a null path, where new File throws NullPointerException before
            // either step runs.
            e.printStackTrace();
        }

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.img_des, R.id.img_src})
    public void onViewClicked(View view) {
        // Tapping the result previews it only once mDesPath is set, otherwise shows an
        // empty-result toast; tapping the source always previews mSrcPath.
        switch (view.getId()) {
            case R.id.img_des:
                if(  !TextUtils.isEmpty(mDesPath)  ) {
                    YYSDK.getInstance().showBigImg(this, mImgDes, mDesPath, false);
                }else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "结果为空！");
                }
                break;
            case R.id.img_src:
                YYSDK.getInstance().showBigImg(this,mImgSrc,mSrcPath,false);
                break;
        }
    }
    /**
     * Maps the stage number to the tip text: 1 to 6 each give their own stage message (3, for
     * example, gives the background-removal message), and any other value, such as 0 or 7, gives
     * the almost-done text.
     */
    private  String   gettip(int num   ){
        switch (num){
            case 1:
                return "图片初始化" ;
            case 2:
                return "正在查找人脸" ;
            case 3:
                return "正在去背景" ;
            case 4:
                return "正在像素化" ;
            case 5:
                return "正在重新绘制" ;
            case 6:
                return "正在优化颜色" ;
            default:
                return "即将完成……" ;
        }
    }

}
