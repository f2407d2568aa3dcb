/*
 * Lets the user build an ordered list of image paths in a three-column grid, reorder it by
 * dragging, set the frame delay and output width with two seek bars, and merge the images into a
 * GIF. jump fills the static path list and history ID before starting the activity. It also
 * appends an empty string that the grid shows as its last "add" tile, and the adapter, the drag
 * rules and the merge all treat the final entry as that tile. The start button asks for storage
 * permission, chooses the output file, builds the GIF on a background thread from the non-empty
 * paths, then on the UI thread adds or updates a HistoryBean and opens the result screen. The list
 * and history ID are static, so they are shared by all instances and outlive the activity.
 */
package com.syvolin.xymgcamera.Gif;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.Activity.BaseActivity;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.CameraTool.GitCore.GifMakeUtil;
import com.syvolin.xymgcamera.CameraTool.ToolGifResultActivity;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.syvolin.xymgcamera.Util.PermissionUtils;
import com.syvolin.xymgcamera.Util.TimeUtils;
import com.syvolin.xymgcamera.inteface.OnBasicListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.brabevel.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.brabevel.imgsdklibrary.data.ImageBean;
import com.brabevel.yyviewsdklibrary.Dialog.core.BasePopupView;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GifEditActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_swip_recycleview)
    SwipeMenuRecyclerView mIdSwipRecycleview;
    @Bind(R.id.id_seekbar)
    SeekBar mIdSeekbar;
    @Bind(R.id.bt_start)
    TextView mBtStart;
    /**
     * 历史记录ID
     */
    private static String mHistoryID;
    /**
     * 图片集合
     */
    private static List<String> mStringList = new ArrayList<>();
    private CommonAdapter<String> mCommonAdapter;
    @Bind(R.id.id_delay)
    TextView mIdDelay;
    /**
     * Delay in tenths of a second, taken straight from the seek bar. For example, 10 is shown as
     * "1.0" seconds and is passed to createGif as 10 * 100 = 1000.
     */
    private int mDelay = 10;

    @Bind(R.id.id_width_seekbar)
    SeekBar mIdWidthSeekbar;
    /**
     * Output width in pixels, passed to createGif; onCreate sets it to the screen width.
     */
    private int mWidth = 1000;
    @Bind(R.id.id_pix)
    TextView mIdPix;
    /**
     * Only this file's name, not its folder, is handed to createGif; the path createGif returns is
     * the one stored in history.
     */
    private File mFile;//生成图片位置

    /**
     * Stores the caller's list object itself, so the appended empty entry and later grid edits
     * land in that same list. A null list becomes a new list holding only the empty entry. An
     * empty or null historyID makes the merge create a new file and history row; otherwise the
     * existing record is reused.
     */
    public static void jump(Context context, String historyID, List<String> list) {
        mStringList = list;
        if (mStringList == null) {
            mStringList = new ArrayList<>();
        }
        mStringList.add("");
        mHistoryID = historyID;
        Intent intent = new Intent(context, GifEditActivity.class);
        // Starting an activity from the application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof MyApp) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_git_edit);
        ButterKnife.bind(this);
        initView();
        initRecycle();

        // Runs after initView, whose setProgress calls already fired the listeners and wrote both
        // fields; these lines set them to the screen width and 10 and refresh the labels to match.
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mDelay = 10;

        mIdPix.setText(mWidth + "像素");
        // Converts tenths to seconds with one decimal: 10 gives "1.0", 5 gives "0.5", 0 gives
        // "0.0".
        String s = new DecimalFormat("0.0").format(mDelay / 10.0f);
        mIdDelay.setText(s + "秒");

    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        mIdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used unchanged, so 0 means no delay between frames.
                mDelay = progress;
                String s = new DecimalFormat("0.0").format(mDelay / 10.0f);
                mIdDelay.setText(s + "秒");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIdWidthSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mWidth = progress;
                mIdPix.setText(mWidth + "像素");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // setProgress fires the width listener above, so mWidth and its label follow; SeekBar
        // clamps the value to the bar's maximum.
        mIdWidthSeekbar.setProgress(widthPixels);
        mIdSeekbar.setProgress(10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts back the empty add-tile entry if the list was emptied, so the grid never renders
        // with no tiles.
        if (mStringList.size() == 0) {
            mStringList.add("");
        }
        showListView();
    }

    /**
     * 显示ListVie
     */
    private void showListView() {
        // A new adapter is built on every resume over the same static list, so the grid shows any
        // change made to the list while the activity was paused.
        mCommonAdapter = new CommonAdapter<String>(this, R.layout.item_gif_edit, mStringList) {
            @Override
            protected void convert(ViewHolder holder, final String pathStr, final int position) {
                RelativeLayout mIdTopLayout = holder.getView(R.id.id_top_layout);
                ImageView mIdAdd = holder.getView(R.id.id_add);
                final RoundedImageView mIdImg = holder.getView(R.id.id_img);
                ImageView mIdSort = holder.getView(R.id.img_sort);

                // The last position is the add tile. Its path is the empty string, so it shows the
                // add button and never reaches Glide.
                if (position == mStringList.size() - 1) {
                    mIdTopLayout.setVisibility(View.GONE);
                    mIdAdd.setVisibility(View.VISIBLE);
                    mIdAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On success, the first chosen image's path is inserted at index 0,
                            // before the existing frames, which keeps the empty entry last.
                            YYImgSDK.getInstance(GifEditActivity.this).chosePic("", true, 1, new YYImgSDK.OnPicListener() {
                                @Override
                                public void result(boolean isReault, String txt, List<ImageBean> list) {
                                    if (isReault) {
                                        mStringList.add(0, list.get(0).getImagePath());
                                        mCommonAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    mIdTopLayout.setVisibility(View.VISIBLE);
                    mIdAdd.setVisibility(View.GONE);
                    Glide.with(GifEditActivity.this).load(pathStr).into(mIdImg);
                    /**
                     * 点击放大
                     */
                    mIdImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YYSDK.getInstance().showBigImg(GifEditActivity.this, mIdImg, pathStr, false);
                        }
                    });
                    /**
                     * 删除
                     */
                    holder.setOnClickListener(R.id.img_del, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The holder's current position: a drag moves tiles without
                            // rebinding them, so the position from this bind may be stale.
                            mStringList.remove(holder.getAdapterPosition());
                            // A full refresh rebinds every tile, so each tile picks up its new
                            // position and the add tile is rebound as the last one.
                            notifyDataSetChanged();
                        }
                    });
                    /**
                     * 移动
                     */
                    mIdSort.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Starts a drag from the sort handle as soon as it is touched, without
                            // waiting for a long press; returning false leaves the event to other
                            // handlers.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                mIdSwipRecycleview.startDrag(holder);
                            }
                            return false;
                        }
                    });
                }
            }
        };
        mIdSwipRecycleview.setAdapter(mCommonAdapter);
    }


    /**
     * 拖动排序
     */
    public void initRecycle() {
        mIdSwipRecycleview.setLayoutManager(new GridLayoutManager(this, 3));//创建网格布局
        // Adds 20 px on every side of each tile, so neighbouring tiles end up 40 px apart.
        mIdSwipRecycleview.addItemDecoration(new MyItemDecoration(20));
        mIdSwipRecycleview.setItemViewSwipeEnabled(false);//禁用左右拖动
        mIdSwipRecycleview.setLongPressDragEnabled(true);
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 当Item被拖拽的时候。
                final int fromPosition = srcHolder.getAdapterPosition();
                final int toPosition = targetHolder.getAdapterPosition();
                // The add tile stays last: it is not moved, and nothing moves onto it.
                if (fromPosition == mStringList.size() - 1 || toPosition == mStringList.size() - 1) {
                    return false;
                }
                // sortData reorders the list and notifies the adapter; returning true tells the
                // drag helper that the move took place.
                sortData(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };
        mIdSwipRecycleview.setLongPressDragEnabled(true);//开启拖拽
        mIdSwipRecycleview.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。

        mIdSwipRecycleview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Idle restores full opacity and the normal background; while dragging, the tile
                // is half transparent with the red background.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1.0f);
                    viewHolder.itemView.findViewById(R.id.id_main_layout).setBackgroundResource(R.drawable.his_bottom);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setAlpha(0.5f);
                    viewHolder.itemView.findViewById(R.id.id_main_layout).setBackgroundResource(R.drawable.his_bottom_red);
                }
            }
        });
    }

    /**
     * 排序
     */
    public void sortData(int src, int dst) {
        // Moves the path and shifts those in between, as the animated move shows it (a drag in the
        // grid may pass a whole row at once). An invalid index, such as the -1 that
        // getAdapterPosition gives for a detached holder, throws inside the try and is only
        // logged.
        try {
            // Example with [A,B,C,D,""]: a move 0→2 rotates the sublist [A,B,C] by -1 to [B,C,A],
            // giving [B,C,A,D,""]; a move 2→0 rotates it by 1 to [C,A,B].
            Collections.rotate(mStringList.subList(Math.min(src, dst), Math.max(src, dst) + 1), src < dst ? -1 : 1);
            mCommonAdapter.notifyItemMoved(src, dst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.bt_start)
    public void onViewClicked() {
        // A size of 1 means only the empty add-tile entry is present, so no image has been chosen.
        if (mStringList.size() <= 1) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请至少选择一张图片");
            return;
        }

        // All merge work happens in this callback and only when the result is success; any other
        // result does nothing further here.
        PermissionUtils.sd(new OnBasicListener() {
            private BasePopupView mLoading;

            @Override
            public void result(boolean success, String txt) {
                if (success) {
                    mLoading = YYSDK.getInstance().showLoading(GifEditActivity.this, "处理中……");
                    try {
                        mFile = null;
                        /**
                         * 不是从历史跳转
                         */
                        if (TextUtils.isEmpty(mHistoryID)) {
                            File path = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag);
                            if (!path.exists()) {
                                path.mkdirs();
                            }
                            mFile = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag, TimeUtils.createID() + ".gif");
                            if (!mFile.exists()) {
                                new File(mFile.getParent()).mkdirs();
                                mFile.createNewFile();
                            }
                        } else {
                            // With a history ID, the record's stored image path is reused as the
                            // output file, and the record is updated after the merge instead of a
                            // new one being added.
                            HistoryBean historyBean = HistoryBeanSqlUtil.getInstance().searchByID(mHistoryID);
                            String imgPath = historyBean.getImgPath();
                            mFile = new File(imgPath);
                        }


                        // The merge runs on BackgroundExecutor; all view work afterwards goes back
                        // through runOnUiThread.
                        BackgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    final List<String> strings = new ArrayList<>();
                                    // Skips empty paths, which drops the add-tile entry before
                                    // merging.
                                    for (String temp : mStringList) {
                                        if (!TextUtils.isEmpty(temp)) {
                                            strings.add(temp);
                                        }
                                    }

                                    // The delay is scaled by 100 and the seek-bar width is used as
                                    // given; the returned path is what is shown and saved
                                    // afterwards.
                                    final String gifPath = GifMakeUtil.createGif(mFile.getName(), strings, mDelay * 100, mWidth);//合成


                                    YYSDK.toast(YYSDK.YToastEnum.success, "合并成功！");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mLoading != null) {
                                                mLoading.dismiss();
                                                mLoading = null;
                                            }

                                            // Copies every entry except the last one, i.e. the
                                            // image paths without the add tile; for example,
                                            // [A,B,""] gives [A,B].
                                            List<String> imgList = new ArrayList<>();
                                            for (int i = 0; i < mStringList.size() - 1; i++) {
                                                if (i != mStringList.size() - 1) {
                                                    imgList.add(mStringList.get(i));
                                                }
                                            }

                                            // A new merge adds a Gif history row with the returned
                                            // path and the frame list. A redo loads the record
                                            // again, replaces its frame list and saves it through
                                            // add.
                                            if (TextUtils.isEmpty(mHistoryID)) {
                                                HistoryBeanSqlUtil.getInstance().add(new HistoryBean(CameraEnum.Gif, gifPath, imgList, ""));
                                            } else {
                                                HistoryBean historyBean = HistoryBeanSqlUtil.getInstance().searchByID(mHistoryID);
                                                historyBean.setImgList(imgList);
                                                HistoryBeanSqlUtil.getInstance().add(historyBean);
                                            }
                                            // Opens the result screen with the path that createGif
                                            // returned.
                                            ToolGifResultActivity.jump(GifEditActivity.this, gifPath);
                                        }
                                    });

                                } catch (Exception e) {
                                    // Any failure while merging is logged and reported with an
                                    // error toast, and the loading popup is closed.
                                    e.printStackTrace();
                                    ToastUtil.err("合成失败！");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLoading.dismiss();
                                        }
                                    });
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Catches failures before the background task starts, such as creating the
                        // folder or file, or loading the history record.
                        e.printStackTrace();
                        mLoading.dismiss();
                        ToastUtil.err("合成失败！");
                    }
                }
            }
        });

    }

    /**
     * Gives every grid tile the same margin, in pixels, on all four sides.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {

        int space;

        public MyItemDecoration(int px) {
            this.space = px;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

}
