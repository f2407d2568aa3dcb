/*
 * Screen where the user collects images, orders them and sets a frame delay and output width, then
 * merges them into one GIF. `jump` puts the image paths into a static list before the activity
 * starts, with an empty string added as a final "add" tile. The grid adapter is backed directly by
 * that list, so picking, deleting and dragging change it in place and then notify the adapter. The
 * start button asks for storage permission and picks a target file, either new or taken from an
 * existing history record. It then builds the GIF on a background thread, and back on the UI
 * thread saves the history and opens the result screen.
 */
package com.syvolin.xymgcamera.CameraTool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.BaseUI.BaseActivity;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.CameraTool.GitCore.GifMakeUtil;
import com.syvolin.xymgcamera.Enum.CameraEnum;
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

public class ToolGifEditActivity extends BaseActivity {

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_swip_recycleview)
    SwipeMenuRecyclerView mIdSwipRecycleview;
    @Bind(R.id.id_seekbar)
    SeekBar mIdSeekbar;
    @Bind(R.id.bt_start)
    TextView mBtStart;
    @Bind(R.id.id_delay)
    TextView mIdDelay;
    @Bind(R.id.id_width_seekbar)
    SeekBar mIdWidthSeekbar;
    @Bind(R.id.id_pix)
    TextView mIdPix;
    /**
     * Static so that `jump` can fill it before the activity exists. Image paths come first, and
     * the last entry is always the empty "add" tile that the adapter and the drag rules look for.
     */
    private static List<String> mStringList = new ArrayList<>();
    private CommonAdapter<String> mCommonAdapter;
    /**
     * Delay in tenths of a second, taken straight from the delay seek bar. The label shows it
     * divided by 10, and the GIF maker gets it multiplied by 100.
     */
    private int mDelay = 10;
    /**
     * Output width in pixels, taken from the width seek bar. It starts at the screen width.
     */
    private int mWidth = 1000;
    /**
     * An empty or null value means a new GIF is made. Otherwise it is the ID of the history record
     * whose file and image list get updated.
     */
    private static String mHistoryID;
    /**
     * The target GIF file, chosen anew on each start press. Only its name goes to the GIF maker.
     */
    private File mFile;

    /**
     *
     * @param context
     * @param historyID ID为空，则是新建，否则是添加子图片
     * @param list
     */
    public static void jump(Context context,String historyID, List<String> list) {
        // The caller's list is used as it is rather than copied, so the add tile below is also
        // appended to that caller's list.
        mStringList=list;
        if (mStringList==null){
            mStringList = new ArrayList<>();
        }
        //添加可选按钮到最后
        mStringList.add("");
        mHistoryID=historyID;
        Intent intent = new Intent(context, ToolGifEditActivity.class);
        // An application context has no task of its own, so starting an activity from it needs
        // `FLAG_ACTIVITY_NEW_TASK`.
        if (context instanceof MyApp) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_git_edit);
        ButterKnife.bind(this);
        initView();
        initRecycle();
        // Runs after `initView`, whose `setProgress` calls have already fired the listeners. This
        // resets both values and their labels: for example, a 1080-pixel screen shows "1080像素" and
        // "1.0秒".
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mDelay=10;
        mIdPix.setText(mWidth+"像素");
        // Formats to one decimal place: a delay of 10 becomes 10/10f = 1.0, which shows as "1.0秒",
        // and 25 shows as "2.5秒".
        DecimalFormat df = new DecimalFormat("0.0");
        String delay = df.format(mDelay/10f);
        mIdDelay.setText(delay+"秒");
    }

    private void initView() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        // Updates the delay label with every change, including the programmatic `setProgress(10)`
        // further down.
        mIdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mDelay = progress;
                DecimalFormat df = new DecimalFormat("0.0");
                String delay = df.format(mDelay/10f);
                mIdDelay.setText(delay+"秒");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The width is the raw progress value in pixels, with no scaling.
        mIdWidthSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mWidth=progress;

                mIdPix.setText(mWidth+"像素");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Setting the progress after the listeners are attached makes them run once and fill both
        // labels.
        int width = getResources().getDisplayMetrics().widthPixels;
        mIdWidthSeekbar.setProgress(width);
        mIdSeekbar.setProgress(10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts back the add tile if the list ended up empty, so there is always a last entry for
        // the add button.
        if (mStringList.size()==0){
            mStringList.add("");
        }
        // A new adapter is built on every resume, and every row is bound again from the current
        // static list.
        showListView();
    }

    private void showListView() {
        // The adapter holds `mStringList` itself, so changing the list and then notifying the
        // adapter is all it takes to update the grid.
        mCommonAdapter = new CommonAdapter<String>(ToolGifEditActivity.this, R.layout.item_gif_edit, mStringList) {
            @Override
            protected void convert(final ViewHolder holder, final String imgPath, final int position) {
                RelativeLayout id_top_layout = (RelativeLayout) holder.getView(R.id.id_top_layout);
                final ImageView id_add = (ImageView) holder.getView(R.id.id_add);
                final RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.id_img);
                ImageView img_sort = (ImageView) holder.getView(R.id.img_sort);
                // Position decides the row type: the last row is the add tile, whatever its string
                // is, and every other row shows an image.
                if (position == mStringList.size() - 1) {
                    id_top_layout.setVisibility(View.GONE);
                    id_add.setVisibility(View.VISIBLE);
                    id_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the picker for one image. On success only the first returned
                            // image is used.
                            YYImgSDK.getInstance(ToolGifEditActivity.this).chosePic("", true, 1, new YYImgSDK.OnPicListener() {
                                @Override
                                public void result(boolean success, String msg, List<ImageBean> imgs) {
                                    if (success){
                                        // New images go in at the front, which keeps the add tile
                                        // last. Each pick therefore shows up before the earlier
                                        // ones.
                                        mStringList.add(0,imgs.get(0).getImagePath());
                                        mCommonAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    //图片处理
                    id_top_layout.setVisibility(View.VISIBLE);
                    id_add.setVisibility(View.GONE);
                    // Loads the thumbnail from the file path. Tapping it opens the same path in a
                    // full-size viewer.
                    Glide.with(ToolGifEditActivity.this).load(imgPath).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YYSDK.getInstance().showBigImg(ToolGifEditActivity.this, imageView, imgPath, false);
                        }
                    });
                    holder.setOnClickListener(R.id.img_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The holder's current position: a drag moves rows without rebinding
                            // them, so the position from this bind may be stale.
                            mStringList.remove(holder.getAdapterPosition());
                            // Rebinds every row, so the click handlers get fresh positions and the
                            // add tile stays on the new last row.
                            notifyDataSetChanged();
                        }
                    });
                    // Pressing the sort handle starts a drag at once, with no long press needed.
                    // Returning false lets the touch event carry on to other handlers.
                    img_sort.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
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

    public void initRecycle() {
        // A grid of three columns: with four images plus the add tile, the rows hold 3 and 2
        // tiles.
        mIdSwipRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        // Adds 20 pixels on every side of each tile, which puts 40 pixels between neighbouring
        // tiles.
        mIdSwipRecycleview.addItemDecoration(new MyItemDecoration(20));
        mIdSwipRecycleview.setItemViewSwipeEnabled(false);
        mIdSwipRecycleview.setLongPressDragEnabled(true);
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // The positions are read from the holders at call time, so they reflect the moves
                // made earlier in the same drag.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // The add tile stays last: it is not moved, and nothing moves onto it.
                if (fromPosition == mStringList.size() - 1 || toPosition == mStringList.size() - 1) {
                    return false;
                }

                // Called once for each slot the dragged item reaches (a row up or down is one
                // call), so the moves add up to the full move.
                sortData(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
            }
        };
        mIdSwipRecycleview.setLongPressDragEnabled(true);
        // 监听拖拽，更新UI。
        mIdSwipRecycleview.setOnItemMoveListener(onItemMoveListener);

        // While an item is dragged it goes half transparent with the red background. Back in the
        // idle state it gets full opacity and the normal background.
        OnItemStateChangedListener stateChangedListener = new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1);
                    viewHolder.itemView.findViewById(R.id.id_main_layout).setBackgroundResource(R.drawable.his_bottom);
                } else if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setAlpha(0.5f);
                    viewHolder.itemView.findViewById(R.id.id_main_layout).setBackgroundResource(R.drawable.his_bottom_red);
                }
            }
        };
        // 拖拽时改变条目的透明度和背景。
        mIdSwipRecycleview.setOnItemStateChangedListener(stateChangedListener);

    }

    /**
     * Example: list [a,b,c,d,e,f] with from 1 and to 4 rotates the sublist of indexes 1..4 by -1,
     * giving [a,c,d,e,b,f]. From 4 to 1 rotates by +1 and gives [a,e,b,c,d,f].
     */
    public void sortData(int fromPosition, int toPosition) {
        try {
            // Moves the item and shifts those in between, as notifyItemMoved shows it (a drag in the
            // grid may pass a whole row at once). Any exception from the move or notify is caught
            // and only logged, so a failed move leaves the list as it was.
            Collections.rotate(mStringList.subList(Math.min(fromPosition, toPosition),
                    Math.max(fromPosition, toPosition) + 1), fromPosition < toPosition ? -1 : 1);
            mCommonAdapter.notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives every tile the same margin on all four sides.
     */
    public class MyItemDecoration extends RecyclerView.ItemDecoration {

        int space;

        public MyItemDecoration(int s) {
            space = s;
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

    /**
     * The list always holds the add tile, so a size of 1 or less means no image has been picked
     * yet.
     */
    @OnClick(R.id.bt_start)
    public void onViewClicked() {
        if (mStringList.size() <= 1) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "请至少选择一张图片");
        } else {
            // Everything below runs only once the storage permission check reports success. On
            // failure nothing happens.
            PermissionUtils.sd(new OnBasicListener() {
                private BasePopupView mLoading;

                @Override
                public void result(boolean success, String msg) {
                    if (success) {
                        mLoading = YYSDK.getInstance().showLoading(ToolGifEditActivity.this, "处理中……");
                        try {
                            //目录
                            mFile=null;

                            // For a new GIF, creates the app folder and an empty file named by
                            // `TimeUtils.createID()` with a .gif extension on external storage.
                            // For an existing record, it reuses that record's image path.
                            if (TextUtils.isEmpty(mHistoryID)){
                                File dir = new File(Environment.getExternalStorageDirectory() + "/"+ ADSDK.appFlag);
                                if (!dir.exists()){
                                    dir.mkdirs();
                                }
                                mFile = new File(Environment.getExternalStorageDirectory() + "/"+ ADSDK.appFlag, TimeUtils.createID() + ".gif");
                                if (!mFile.exists()) {
                                    new File(mFile.getParent()).mkdirs();
                                    mFile.createNewFile();
                                }
                            }else{
                                // Looks up the record by its ID. Its stored image path becomes the
                                // target file.
                                HistoryBean historyBean = HistoryBeanSqlUtil.getInstance().searchByID(mHistoryID);
                                String imgPath = historyBean.getImgPath();
                                mFile = new File(imgPath);
                            }
                            // The GIF is built off the UI thread. The loading dialog stays up
                            // until the UI-thread step below dismisses it.
                            BackgroundExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Drops empty strings, which removes the add tile, so only
                                        // real image paths reach the GIF maker.
                                        List<String> list=new ArrayList<>();
                                        for (String path: mStringList){
                                            if (!TextUtils.isEmpty(path)){
                                                list.add(path);
                                            }
                                        }
                                        // The delay in tenths is multiplied by 100: a progress of
                                        // 10 passes 1000. The result path is what gets saved and
                                        // shown.
                                        String gifPath = GifMakeUtil.createGif(mFile.getName(), list, mDelay*100,  mWidth);
                                        YYSDK.toast(YYSDK.YToastEnum.success, "合并成功！");
                                        // Database writes and starting the next screen run back on
                                        // the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mLoading != null) {
                                                    mLoading.dismiss();
                                                    mLoading = null;
                                                }
                                                // Copies every entry except the last, the add tile,
                                                // in the order shown on screen, for saving with the
                                                // record.
                                                List<String> imgList=new ArrayList<>();
                                                for (int i=0;i<mStringList.size()-1;i++){
                                                    String path = mStringList.get(i);
                                                    if (i!=mStringList.size()-1){
                                                        imgList.add(path);
                                                    }
                                                }
                                                // A new GIF creates a history record with the
                                                // returned path. An existing record only has its
                                                // image list replaced and is then written again with
                                                // `add`.
                                                if (TextUtils.isEmpty(mHistoryID)){
                                                    HistoryBeanSqlUtil.getInstance().add(new HistoryBean(CameraEnum.Gif, gifPath, imgList, ""));
                                                }else{
                                                    HistoryBean historyBean = HistoryBeanSqlUtil.getInstance().searchByID(mHistoryID);
                                                    historyBean.setImgList(imgList);
                                                    HistoryBeanSqlUtil.getInstance().add(historyBean);
                                                }
                                                //结果页面
                                                ToolGifResultActivity.jump(ToolGifEditActivity.this, gifPath);
                                            }
                                        });
                                    } catch (Exception e) {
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
                            e.printStackTrace();
                            mLoading.dismiss();
                            ToastUtil.err("合成失败！");
                        }
                    }
                }
            });
        }
    }


}
