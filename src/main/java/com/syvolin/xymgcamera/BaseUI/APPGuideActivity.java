/*
 * Shows a full-screen three-page intro and, when the start label on the last page is tapped, saves
 * that the guide was seen and moves on to AppFirstActivity. onCreate sets the window features,
 * then the layout, then binds views, then builds the pager. The pager adapter serves pages from
 * mViewList, which setViewpager fills once. Back presses go through exit(), which closes the
 * screen only on a second press within two seconds.
 */
package com.syvolin.xymgcamera.BaseUI;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvolin.xymgcamera.AD.AppFirstActivity;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class APPGuideActivity extends BaseActivity {

    private List<View> mViewList;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    @Bind(R.id.indicator)
    SpringIndicator mIndicator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_guide);
        ButterKnife.bind(this);
        setViewpager();
    }

    /**
     * Pages are added in display order. The indicator is linked only after the adapter is set, so
     * it has pages to track.
     */
    private void setViewpager() {
        mViewList = new ArrayList<>();
        mViewList.add(View.inflate(this, R.layout.activity_f01, null));
        mViewList.add(View.inflate(this, R.layout.activity_f02, null));
        View last = View.inflate(this, R.layout.activity_f03, null);
        TextView id_start = (TextView) last.findViewById(R.id.id_start);
        id_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the next screen starts. finish() removes the guide so
                // Back cannot return to it.
                DataUtil.setHasShowGuide(APPGuideActivity.this, true);
                startActivity(new Intent(APPGuideActivity.this, AppFirstActivity.class));
                finish();
            }
        });

        mViewList.add(last);

        mIdViewpager.setAdapter(new MyApdapter());
        mIndicator.setViewPager(mIdViewpager);
    }

    /**
     * Each page view is made once and reused. instantiateItem attaches the stored view and returns
     * it as its key, so isViewFromObject compares by identity, and destroyItem detaches the same
     * view by position.
     */
    private class MyApdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are one-based page numbers, e.g. position 0 gives "1".
            return position + 1 + "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Time of the last back press that showed the warning; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // The super call is skipped, so the default Back action never runs and only exit()
            // decides whether the screen closes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        try {
            // E.g. a press at t=10000 shows the toast and stores 10000. A press at 11500 (1500 ms
            // later) finishes the screen, while one at 12500 shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {  //System.currentTimeMillis()无论何时调用，肯定大于2000
                YYSDK.toast(YYSDK.YToastEnum.warn, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
