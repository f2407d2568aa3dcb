/*
 * Shows the stored drawings as a grid of thumbnails in the reverse of the order searchAllRange
 * returns them, and opens one full size when tapped. onCreate binds the views and title bar once,
 * while onResume reloads the list from DrawBeanSqlUtil each time the screen returns. The title
 * bar's menu button asks for confirmation, deletes every record and reloads through the same
 * showListView, which then switches to the empty layout. Tapping a cell starts BigImgActivity with
 * that image's path under the "path" extra.
 */
package com.syvolin.xymgcamera.History;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Activity.BaseActivity;
import com.syvolin.xymgcamera.Activity.BigImgActivity;
import com.syvolin.xymgcamera.Bean.DrawBean;
import com.syvolin.xymgcamera.Bean.DrawBeanSqlUtil;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.LayoutDialogUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

public class HistoryListActivity extends BaseActivity {

    private GridView mIdGridView;
    private TitleBarView mIdTitleBar;
    /**
     * Reused by every cell click; it holds the intent most recently launched.
     */
    private Intent mIntent;
    private LinearLayout mIdEmptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume rather than in onCreate means drawings added or deleted on
        // other screens appear when the user comes back.
        showListView();
    }

    private void showListView() {
        List<DrawBean> drawBeans = DrawBeanSqlUtil.getInstance()
                .searchAllRange();

        if (drawBeans.size() > 0) {
            // The query returns a fresh list on each call, so reversing it in place affects only
            // this adapter's copy. For example, records returned as A, B, C are shown as C, B, A.
            Collections.reverse(drawBeans);
            mIdEmptyLayout.setVisibility(View.GONE);
            mIdGridView.setAdapter(new DrawAdapter(drawBeans));
        } else {
            mIdEmptyLayout.setVisibility(View.VISIBLE);
            // Removing the adapter clears the cells left from the last load, for example right
            // after the clear-all dialog deletes everything.
            mIdGridView.setAdapter(null);
        }
    }


    /**
     * Reads the list passed to its constructor directly by position, so the grid order is exactly
     * the reversed order built in showListView.
     */
    private class DrawAdapter extends BaseAdapter {

        List<DrawBean> mList;

        public DrawAdapter(List<DrawBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item view, so no image or click listener from an earlier
            // position carries over to this cell.
            View view = View.inflate(HistoryListActivity.this, R.layout.item_history, null);
            RoundedImageView idImg = view.findViewById(R.id.id_img);

            DrawBean bean = mList.get(position);
            // The request skips both the memory and disk caches and loads at original size, so a
            // file rewritten at the same path, as ImgPreActivity does after rotating or editing,
            // is read again instead of being served from cache.
            Glide.with(MyApp.getContext()).load(bean.getImgPath()).apply(new RequestOptions().override(Target.SIZE_ORIGINAL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter()).into(idImg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(HistoryListActivity.this, BigImgActivity.class);
                    // Uses the final position captured when this cell was built, so the tap opens
                    // the image that this cell shows.
                    mIntent.putExtra("path", mList.get(position).getImgPath());
                    HistoryListActivity.this.startActivity(mIntent);
                }
            });
            return view;
        }
    }


    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdEmptyLayout = (LinearLayout) findViewById(R.id.id_empty_layout);
        mIdGridView = (GridView) findViewById(R.id.id_grid_view);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                LayoutDialogUtil.showSureDialog(HistoryListActivity.this, "温馨提示", "您是否要清空所有历史记录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        // Only a true result deletes; afterwards showListView runs again, finds no
                        // records and shows the empty layout.
                        if (result) {
                            DrawBeanSqlUtil.getInstance().delAll();
                            showListView();
                        }
                    }
                });

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }
}
