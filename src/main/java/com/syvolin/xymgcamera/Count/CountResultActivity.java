/*
 * Shows the result of matching a cropped target image inside a source image: each match becomes a
 * mark on the source picture, and the title shows how many there are. The source path, target path
 * and match list live in static fields that jump fills before starting the screen, and every later
 * step reads and replaces those same fields. Moving the similarity slider, picking a new source,
 * or cropping the target again each runs OpenCVUtils.findAllTarget on a background thread. Then,
 * on the UI thread, it stores the new list and calls setData to redraw the marks, count and
 * thumbnail. The slider value is kept through DataUtil, so each recount uses the threshold last
 * set.
 */
package com.syvolin.xymgcamera.Count;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.yideng.loaddialoglibrary.LmiotDialog;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.xymgcamera.Activity.BaseActivity;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.syvolin.xymgcamera.Util.DataUtil;
import com.syvolin.xymgcamera.Util.ImgUtil;
import com.syvolin.xymgcamera.Util.TimeUtils;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyphotoviewlibrary.Core.MarkPointBean;
import com.brabevel.yyphotoviewlibrary.Core.OnMarkPointListener;
import com.brabevel.yyphotoviewlibrary.SDK.YYMarkPhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.opencv.SDK.OpenCVUtils;
import org.opencv.core.FastResultBean;

public class CountResultActivity extends BaseActivity {
    private static final String TAG = "ImgActivity";

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_yy_mark_photoview)
    YYMarkPhotoView mIdYyMarkPhotoview;
    @Bind(R.id.round_img)
    RoundedImageView mRoundImg;
    @Bind(R.id.id_seekbar_progress)
    TextView mIdSeekbarProgress;
    @Bind(R.id.id_seekbar)
    SeekBar mIdSeekbar;

    private static String srcPath;//原图地址
    private static String targetPath;//目标图片地址
    /**
     * Matches from the last count, with positions in source-image pixels; the whole list is
     * replaced after each recount and read by setData.
     */
    private static List<FastResultBean> allTargetList;

    /**
     * Hands the data over through static fields rather than intent extras, so they are set before
     * startActivity; the list is stored by reference, not copied.
     */
    public static void jump(Context context, String srcPath, String targetPath, List<FastResultBean> list) {
        Intent intent = new Intent(context, CountResultActivity.class);
        CountResultActivity.srcPath = srcPath;
        CountResultActivity.targetPath = targetPath;
        CountResultActivity.allTargetList = list;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the process was killed in the background the static paths are gone: nothing to show.
        if (srcPath == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_count_result);
        ButterKnife.bind(this);

        setTitle();

        //设置点开启图片标注
        mIdYyMarkPhotoview.setEnabled(true);
        //显示图片
        mIdYyMarkPhotoview.setImageBitmap(BitmapFactory.decodeFile(srcPath));
        //设置监听
        mIdYyMarkPhotoview.setOnMarkPointListener(new OnMarkPointListener() {
            @Override
            public void onResult(List<MarkPointBean> list) {
                // Whenever the view reports its mark list, the title shows that list's size, so
                // the count shown follows the marks the view holds, which may differ from
                // allTargetList.
                mIdTitleBar.setTitle(list.size() + "个");
            }
        });
        mIdYyMarkPhotoview.setMarkColor("#F0FF0000");
        // setData needs the bound views and the loaded photo, because it replaces the marks on the
        // view that was just filled.
        setData();

        // The slider starts at the stored similarity value, which is the threshold every later
        // recount reads.
        mIdSeekbar.setProgress(DataUtil.getCountLikeNum(MyApp.getContext()));
        mIdSeekbarProgress.setText("相似度：" + DataUtil.getCountLikeNum(MyApp.getContext()) + "%");
        mIdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move stores the value at once, but the recount waits for
                // onStopTrackingTouch, so dragging does not start one count per step.
                DataUtil.setCountLikeNum(MyApp.getContext(), progress);
                mIdSeekbarProgress.setText("相似度：" + DataUtil.getCountLikeNum(MyApp.getContext()) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Decoding both images and matching run off the UI thread behind a progress
                // dialog; the result comes back through runOnUiThread because setData touches
                // views.
                LmiotDialog.show(CountResultActivity.this, "正在处理……");
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap src = BitmapFactory.decodeFile(srcPath);
                        Bitmap target = BitmapFactory.decodeFile(targetPath);
                        final List list = OpenCVUtils.findAllTarget(src, target, DataUtil.getCountLikeNum(MyApp.getContext()), new OpenCVUtils.OnFindingListener() {
                            @Override
                            public void result(boolean b, FastResultBean fastResultBean) {

                            }
                        });

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LmiotDialog.hidden();
                                allTargetList = list;
                                setData();
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * 设置数据
     */
    private void setData() {
        // A null list, as when jump was given null, becomes empty, so the title reads 0 and the
        // marks are cleared.
        if (allTargetList == null) {
            allTargetList = new ArrayList<>();
        }
        mIdTitleBar.setTitle(allTargetList.size() + "个");
        //加载目标
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop();
        Glide.with(this).load(targetPath).apply(options).into(mRoundImg);
        //先获取尺寸
        Bitmap srcBitmap = BitmapFactory.decodeFile(srcPath);
        int w = srcBitmap.getWidth();
        int h = srcBitmap.getHeight();
        // With no matches the marks are cleared, so the view agrees with the count.
        if (allTargetList != null && allTargetList.size() > 0) {
            List<MarkPointBean> listMark = new ArrayList<>();
            for (FastResultBean bean : allTargetList) {
                //计算真实坐标
                int xPoint = bean.getX() + bean.getWidth() / 2;
                int yPoint = bean.getY() + bean.getHeight() / 2;
                listMark.add(new MarkPointBean((float) xPoint / w, (float) yPoint / h));
            }
            mIdYyMarkPhotoview.setMarkList(listMark);
        } else {
            mIdYyMarkPhotoview.setMarkList(new ArrayList<MarkPointBean>());
        }

    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // The title bar's menu item starts choosing a new source image and then a new
                // target crop from it.
                reChose();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    private void reChose() {

        //重新选择图片
        YYImgSDK.getInstance(this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean success, String message, List<ImageBean> list) {
                if(success){
                    // srcPath is replaced before the crop so that the background count below
                    // decodes the new image.
                    srcPath=list.get(0).getImagePath();
                    mIdYyMarkPhotoview.setImageBitmap(BitmapFactory.decodeFile(srcPath));
                    // The old marks and count belong to the old image.
                    mIdYyMarkPhotoview.setMarkList(new ArrayList<MarkPointBean>());
                    mIdTitleBar.setTitle("0个");
                    ToastUtil.warning("请拖动选择要统计的目标！");

                    // The new source is copied into app storage under a fresh id before cropping,
                    // and a successful oval crop becomes the new target.
                    YYCutSDK.getInstance(CountResultActivity.this).cut(ImgUtil.saveBitmapToAPP(BitmapFactory.decodeFile(srcPath), TimeUtils.createID()), true, YYCutSDK.CutShape.Oval, new YYCutSDK.OnYYCutListener() {
                        @Override
                        public void result(boolean b, String s, Bitmap bitmap) {
                            if (b) {
                                // Here targetPath points to a newly saved file, unlike
                                // reChoseTarget, which writes over the existing target file.
                                targetPath=ImgUtil.saveBitmapToAPP(bitmap, TimeUtils.createID());
                                LmiotDialog.show(CountResultActivity.this, "正在处理……");
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap src= BitmapFactory.decodeFile(srcPath);
                                        Bitmap target= BitmapFactory.decodeFile(targetPath);
                                        // The threshold is read from DataUtil at this moment, so
                                        // it is the slider's current value.
                                        final List list= OpenCVUtils.findAllTarget(src,target, DataUtil.getCountLikeNum(MyApp.getContext()),new OpenCVUtils.OnFindingListener() {
                                            @Override
                                            public void result(boolean b, FastResultBean fastResultBean) {

                                            }
                                        });

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LmiotDialog.hidden();
                                                allTargetList=list;
                                                setData();
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });

                }
            }
        });
    }

    @OnClick({R.id.round_img})
    public void onViewClicked() {
        // Menu index 0 crops a new target out of the current target image and index 1 crops it out
        // of the source image; both go through reChoseTarget.
        String[] menus = new String[]{"裁剪图片", "重新选择"};
        YYSDK.getInstance().showBottomListMenu(CountResultActivity.this, null, menus, new OnSelectListener() {
            @Override
            public void onSelect(int pos, String name) {
                switch (pos) {
                    case 0:
                        //截取图片
                        reChoseTarget(targetPath);
                        break;
                    case 1:
                        //重新选择源
                        reChoseTarget(srcPath);
                        break;
                }
            }
        });

    }

    /**
     * 重新选择目标
     */
    private void reChoseTarget(String path) {
        ToastUtil.warning("请拖动选择要统计的目标！");
        // The image at path is first copied to a fresh app file, so the crop works on that copy
        // and nothing is written until a crop succeeds.
        YYCutSDK.getInstance(CountResultActivity.this).cut(ImgUtil.saveBitmapToAPP(BitmapFactory.decodeFile(path), TimeUtils.createID()), true, YYCutSDK.CutShape.Oval, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean b, String s, Bitmap bitmap) {
                if (b) {
                    // The crop overwrites the file at the current targetPath, and the path that
                    // saveBitmpToFile returns becomes targetPath; when b is false the target and
                    // matches stay as they were.
                    targetPath=ImgUtil.saveBitmpToFile(bitmap,new File(targetPath));
                    LmiotDialog.show(CountResultActivity.this, "正在处理……");
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap src= BitmapFactory.decodeFile(srcPath);
                            Bitmap target= BitmapFactory.decodeFile(targetPath);
                            final List list= OpenCVUtils.findAllTarget(src,target, DataUtil.getCountLikeNum(MyApp.getContext()),new OpenCVUtils.OnFindingListener() {
                                @Override
                                public void result(boolean b, FastResultBean fastResultBean) {

                                }
                            });

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // As in the other recounts, the dialog is hidden and the list
                                    // replaced on the UI thread before setData redraws.
                                    LmiotDialog.hidden();
                                    allTargetList=list;
                                    setData();
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
