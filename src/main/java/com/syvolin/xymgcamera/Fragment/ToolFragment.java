/*
 * Builds the tool grid and title bar when the fragment's view is created. onCreateView inflates
 * the layout, binds the fields through the ButterKnife binder, fills the grid and then sets up the
 * title bar. The back button is shown only when ADSDK.mIsGDT is false, and tapping it shows an ad.
 * Each grid cell is built on demand by the inner adapter and starts its activity through mContext,
 * which only the one-argument constructor sets.
 */
package com.syvolin.xymgcamera.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.R;
import com.brabevel.yyviewsdklibrary.YYSDK;

/**
 * Grid of camera tools, with one cell per CameraEnum constant in declaration order. Tapping a
 * cell starts that constant's activity.
 */
@SuppressLint("ValidFragment")
public class ToolFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_home_main)
    RelativeLayout mIdHomeMain;
    @Bind(R.id.id_gridview)
    GridView mIdGridview;
    private Context mContext;
    private Intent mIntent;

    @SuppressLint("ValidFragment")
    public ToolFragment(Context context) {
        mContext = context;
    }

    public ToolFragment() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, null);
        // Must come before showGridView, which reads mIdGridview.
        ButterKnife.bind(this, view);
        showGridView();
        // With mIsGDT true the back button is hidden, so the ad handler below can only be reached
        // when the flag is false.
        if (ADSDK.mIsGDT) {
            mIdTitleBar.showBack(false);
        } else {
            mIdTitleBar.showBack(true);
        }
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The toast shows whatever value finish has, so a failed ad still leads to the
                // thanks message.
                ADSDK.getInstance().showAD(mContext,false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean finish) {
                        YYSDK.toast(YYSDK.YToastEnum.success, "感谢支持！");
                    }
                });

            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        return view;
    }

    /**
     * The grid needs only getCount and getView, so getItem returns null and getItemId returns 0
     * for every position.
     */
    private class MyGridviewAdapter extends BaseAdapter {
        private CameraEnum[] mEnums;

        public MyGridviewAdapter(CameraEnum[] enums) {
            mEnums = enums;
        }

        @Override
        public int getCount() {
            return mEnums.length;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is ignored, so scrolling builds
            // fresh views each time.
            View view = View.inflate(mContext, R.layout.item_main, null);
            ImageView mIdImg = (ImageView) view.findViewById(R.id.id_img);
            TextView mIdName = (TextView) view.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) view.findViewById(R.id.id_detail);
            // Final so the click listener keeps the constant for this position; with 6 constants,
            // position 5 opens the last constant's activity.
            final CameraEnum anEnum = mEnums[position];
            Glide.with(mContext).load(anEnum.getImg()).into(mIdImg);
            mIdName.setText(anEnum.getName());
            mIdDetail.setText(anEnum.getDetail());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, anEnum.getCls());
                    // Started from mContext rather than from the fragment, so this depends on the
                    // context passed to the constructor.
                    mContext.startActivity(intent);
                }
            });
            return view;
        }
    }

    private void showGridView() {
        // values() returns a new array on each call, so the adapter gets its own copy.
        CameraEnum[] enums = CameraEnum.values();
        mIdGridview.setAdapter(new MyGridviewAdapter(enums));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through ToolFragment$$ViewBinder once the view hierarchy is
        // gone.
        ButterKnife.unbind(this);
    }


}
