/*
 * Lists the saved history records of one CameraEnum tool in a three-column grid. onCreateView only
 * sets up the RecyclerView, and onResume calls showData. showData queries HistoryBeanSqlUtil by
 * type, shows or hides the empty view, and installs a new ToolHisAdapter. When that adapter
 * reports a change, showData runs again, which reloads the data from the database and replaces the
 * adapter.
 */
package com.syvolin.xymgcamera.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.CameraTool.ToolHisAdapter;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.MyItemDecoration;

import java.util.List;

/**
 * @Desciption：某一类工具的历史记录
 */

@SuppressLint("ValidFragment")
public class HistoryFragment_Detail extends Fragment {
    private static final String TAG = "HistoryFragment";

    @Bind(R.id.id_recycleview)
    RecyclerView mIdRecycleview;
    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;

    private Context mContext;
    private Intent mIntent;
    private List<HistoryBean> mHistoryList;
    /**
     * Set only by the two-argument constructor, and used as the filter for the database query.
     */
    private CameraEnum mToolCameraEnum;
    private ToolHisAdapter mToolHisAdapter;

    @SuppressLint("ValidFragment")
    public HistoryFragment_Detail(Context context, CameraEnum toolCameraEnum) {
        mContext = context;
        mToolCameraEnum = toolCameraEnum;

    }

    @SuppressLint("ValidFragment")
    public HistoryFragment_Detail() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_detail, null);
        ButterKnife.bind(this, view);
        mIdRecycleview.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The value 20 is passed to MyItemDecoration to space the grid cells.
        mIdRecycleview.addItemDecoration(new MyItemDecoration(20));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume keeps the grid in step with records that were added or removed
        // elsewhere while this page was hidden.
        showData();
    }

    private void showData() {
        //重新获取数据
        mHistoryList = HistoryBeanSqlUtil.getInstance().searchByType(mToolCameraEnum);

        // An empty result shows the empty view. The RecyclerView is not hidden and simply shows no
        // items.
        if (mHistoryList.size() == 0){
            mIdEmpty.setVisibility(View.VISIBLE);
        }else {
            mIdEmpty.setVisibility(View.GONE);
        }

        //绑定数据
        mToolHisAdapter = new ToolHisAdapter(mContext, R.layout.item_history, mHistoryList);
        mIdRecycleview.setAdapter(mToolHisAdapter);

        mToolHisAdapter.setOnDataChangeListener(new ToolHisAdapter.OnDataChangeListener() {
            @Override
            public void result(boolean isChange) {
                // Runs showData again, which queries the database anew and attaches a new adapter
                // with a new listener.
                showData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
