/*
 * Shows how many times a cropped target appears in a source image, and lets the user retune the
 * search or redo it. jump stores the source path, the target-crop path and a precomputed match
 * list in static fields, which onCreate and the later callbacks read and overwrite. Each new
 * search runs when the seek bar is released, when a new source is picked or when a new crop is
 * made. It decodes both files and runs OpenCVUtils.findAllTarget on a BackgroundExecutor thread
 * with the saved similarity value. It then returns to the UI thread to store the list and call
 * setData, which redraws the count, the target thumbnail and one mark per match.
 */
package com.syvolin.xymgcamera.CameraTool;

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
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.BaseUI.BaseActivity;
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

/**
 * 统计结果
 */
public class ToolCountResultActivity extends BaseActivity {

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
    /**
     * These are static so jump can hand over a List of FastResultBean without making it
     * Parcelable. The values outlive any single activity instance and are replaced by later picks
     * and searches.
     */
    private static String srcPath;
    private static String targetPath;
    private static List<FastResultBean> allTargetList;

    /**
     * Callers must use this instead of a plain startActivity, because onCreate needs srcPath to be
     * set here. list may be null, and setData treats null as no matches.
     */
    public static void jump(Context context, String imgPath, String targetPath, List<FastResultBean> list) {
        Intent intent = new Intent(context, ToolCountResultActivity.class);
        ToolCountResultActivity.srcPath = imgPath;
        ToolCountResultActivity.targetPath = targetPath;
        ToolCountResultActivity.allTargetList = list;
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
        setContentView(R.layout.activity_tool_count_result);
        ButterKnife.bind(this);
        setTitle();
        mIdYyMarkPhotoview.setEnabled(true);
        mIdYyMarkPhotoview.setImageBitmap(BitmapFactory.decodeFile(srcPath));
        // Whenever the view reports its current mark list, the title shows that list's size, so
        // the count shown can differ from allTargetList.
        mIdYyMarkPhotoview.setOnMarkPointListener(new OnMarkPointListener() {
            @Override
            public void onResult(List<MarkPointBean> list) {
                mIdTitleBar.setTitle(list.size() + "个");
            }
        });
        mIdYyMarkPhotoview.setMarkColor("#F0FF0000");
        // This must run after binding and view setup, because setData writes to the title bar,
        // mRoundImg and the mark view.
        setData();

        // The seek bar starts at the stored similarity, which is the same value every search
        // passes to findAllTarget.
        mIdSeekbar.setProgress(DataUtil.getCountLikeNum(MyApp.getContext()));
        mIdSeekbarProgress.setText("相似度：" + DataUtil.getCountLikeNum(MyApp.getContext()) + "%");
        mIdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step of a drag saves the value at once, but the search waits for
                // onStopTrackingTouch, so one drag starts one search.
                DataUtil.setCountLikeNum(MyApp.getContext(), progress);
                mIdSeekbarProgress.setText("相似度：" + DataUtil.getCountLikeNum(MyApp.getContext()) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The dialog stays open until the UI-thread runnable below hides it.
                LmiotDialog.show(ToolCountResultActivity.this, "正在处理……");
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Decoding and matching run off the main thread. The threshold is read
                        // again from storage, where it now holds the value just set by the drag.
                        final List<FastResultBean> foundList = OpenCVUtils.findAllTarget(BitmapFactory.decodeFile(srcPath), BitmapFactory.decodeFile(targetPath), DataUtil.getCountLikeNum(MyApp.getContext()), new OpenCVUtils.OnFindingListener() {
                            @Override
                            public void result(boolean b, FastResultBean fastResultBean) {

                            }
                        });
                        // Views and allTargetList are changed only on the UI thread. Assigning the
                        // list before setData means the redraw uses the new matches.
                        ToolCountResultActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LmiotDialog.hidden();
                                allTargetList = foundList;
                                setData();
                            }
                        });
                    }
                });


            }
        });
    }

    /**
     * Redraws the screen from the static state: the title count, the target thumbnail and the
     * marks. Glide skips both memory and disk caches because reChoseTarget can write a new crop to
     * the same targetPath, and a cached copy would show the old pixels.
     */
    private void setData() {
        // A null list, as when jump is given null, becomes an empty list, so the title shows 0.
        if (allTargetList == null)
            allTargetList = new ArrayList<>();
        mIdTitleBar.setTitle(allTargetList.size() + "个");
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop();
        Glide.with(ToolCountResultActivity.this).load(targetPath).apply(options).into(mRoundImg);

        // The source is decoded only for its size, because each mark is stored as a fraction of
        // the image's width and height.
        Bitmap srcBitmap = BitmapFactory.decodeFile(srcPath);
        int w = srcBitmap.getWidth();
        int h = srcBitmap.getHeight();
        // An empty result clears the marks, so the view agrees with the count.
        if (allTargetList != null && allTargetList.size() > 0) {
            List<MarkPointBean> markPointBeans = new ArrayList<>();
            for (FastResultBean result : allTargetList
                    ) {
                // Each mark goes at the centre of the match rectangle, and the halving uses
                // integer division. For example, x=100 and width=41 give 100+20=120.
                int im_point_x = result.getX() + result.getWidth() / 2;
                int im_point_y = result.getY() + result.getHeight() / 2;
                // The cast to float keeps the fraction instead of truncating it to 0. Continuing
                // the example, 120 in a 400-pixel-wide image gives 0.3.
                markPointBeans.add(new MarkPointBean((float) im_point_x / w, (float) im_point_y / h));
            }
            mIdYyMarkPhotoview.setMarkList(markPointBeans);
        } else {
            mIdYyMarkPhotoview.setMarkList(new ArrayList<MarkPointBean>());
        }
    }

    /**
     * Back closes the activity, the menu button starts over with a new source image, and taps on
     * the title do nothing.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                ToolCountResultActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                reChose();
            }
        });
    }

    /**
     * The user picks one image, and the first entry becomes srcPath. The user then crops the
     * target, the crop is saved as a new targetPath file, and the search runs again. If picking
     * fails (b false), nothing changes. If cropping fails, the new image stays shown with its
     * marks cleared.
     */
    private void reChose() {
        YYImgSDK.getInstance(ToolCountResultActivity.this).chosePic("", false, 1, new YYImgSDK.OnPicListener() {
            @Override
            public void result(boolean b, String s, List<ImageBean> list) {
                if (b) {
                    srcPath = list.get(0).getImagePath();
                    mIdYyMarkPhotoview.setImageBitmap(BitmapFactory.decodeFile(srcPath));
                    // The old marks and count belong to the old image.
                    mIdYyMarkPhotoview.setMarkList(new ArrayList<MarkPointBean>());
                    mIdTitleBar.setTitle("0个");
                    ToastUtil.warning("请拖动选择要统计的目标！");
                    // The cut SDK works on a copy saved in app storage under a fresh ID, not on
                    // the picked file itself.
                    YYCutSDK.getInstance(ToolCountResultActivity.this).cut(ImgUtil.saveBitmapToAPP(BitmapFactory.decodeFile(srcPath), TimeUtils.createID()), true, YYCutSDK.CutShape.Oval, new YYCutSDK.OnYYCutListener() {
                        @Override
                        public void result(boolean b, String s, Bitmap bitmap) {
                            if (b) {
                                // A fresh ID writes the crop to a new file, while reChoseTarget
                                // writes over the existing target file.
                                targetPath = ImgUtil.saveBitmapToAPP(bitmap, TimeUtils.createID());
                                LmiotDialog.show(ToolCountResultActivity.this, "正在处理……");
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        final List<FastResultBean> foundList = OpenCVUtils.findAllTarget(BitmapFactory.decodeFile(srcPath), BitmapFactory.decodeFile(targetPath), DataUtil.getCountLikeNum(MyApp.getContext()), new OpenCVUtils.OnFindingListener() {
                                            @Override
                                            public void result(boolean b, FastResultBean fastResultBean) {

                                            }
                                        });
                                        ToolCountResultActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LmiotDialog.hidden();
                                                allTargetList = foundList;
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

    /**
     * ButterKnife binds this to taps on the thumbnail. Option 0 re-crops from the current target
     * image and option 1 crops from the whole source. Both keep srcPath and then search again.
     */
    @OnClick(R.id.round_img)
    public void onViewClicked() {
        String[] strings = new String[]{"裁剪图片", "重新选择"};
        YYSDK.getInstance().showBottomListMenu(ToolCountResultActivity.this, null, strings, new OnSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                switch (i) {
                    case 0:
                        reChoseTarget(targetPath);
                        break;
                    case 1:
                        reChoseTarget(srcPath);
                        break;
                }
            }
        });


    }

    /**
     * path is only the image offered for cropping, and a copy of it is saved first. On success the
     * crop is written to the file at targetPath, and the search runs again against the unchanged
     * source.
     */
    private void reChoseTarget(String path) {
        ToastUtil.warning("请拖动选择要统计的目标！");
        YYCutSDK.getInstance(ToolCountResultActivity.this).cut(ImgUtil.saveBitmapToAPP(BitmapFactory.decodeFile(path), TimeUtils.createID()), true, YYCutSDK.CutShape.Oval, new YYCutSDK.OnYYCutListener() {
            @Override
            public void result(boolean b, String s, Bitmap bitmap) {
                if (b) {
                    // targetPath is set to the path the save returns.
                    targetPath = ImgUtil.saveBitmpToFile(bitmap, new File(targetPath));
                    LmiotDialog.show(ToolCountResultActivity.this, "正在处理……");
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            final List<FastResultBean> foundList = OpenCVUtils.findAllTarget(BitmapFactory.decodeFile(srcPath), BitmapFactory.decodeFile(targetPath), DataUtil.getCountLikeNum(MyApp.getContext()), new OpenCVUtils.OnFindingListener() {
                                @Override
                                public void result(boolean b, FastResultBean fastResultBean) {

                                }
                            });
                            ToolCountResultActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LmiotDialog.hidden();
                                    allTargetList = foundList;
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
