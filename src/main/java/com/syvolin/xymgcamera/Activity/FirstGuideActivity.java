/*
 * Shows a full-screen, three-page swipeable guide with a spring indicator. The pages are inflated
 * once into mViewList, and the pager adapter serves them by position. The third page's start
 * button records that the guide was shown, opens AppFirstActivity and closes this screen. The back
 * key uses a press-twice check before leaving.
 */
package com.syvolin.xymgcamera.Activity;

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

public class FirstGuideActivity extends BaseActivity {

    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    @Bind(R.id.indicator)
    SpringIndicator mIndicator;
    private List<View> mViewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Comes after the window feature and flags, because requestWindowFeature has to be called
        // before any content is added.
        setContentView(R.layout.activity_first_guide);
        ButterKnife.bind(this);
        setViewpager();
    }

    private void setViewpager() {
        mViewList = new ArrayList<>();
        mViewList.add(View.inflate(this, R.layout.activity_help01, null));
        mViewList.add(View.inflate(this, R.layout.activity_help02, null));
        View view03 = View.inflate(this, R.layout.activity_help03, null);
        TextView textView = (TextView) view03.findViewById(R.id.id_start);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataUtil.setHasShowGuide(FirstGuideActivity.this, true);
                startActivity(new Intent(FirstGuideActivity.this, AppFirstActivity.class));
                finish();
            }
        });
        mViewList.add(view03);
        // The adapter reads mViewList, so the list is filled before setAdapter. The indicator is
        // attached afterwards and uses getPageTitle, which labels the pages 1, 2 and 3.
        mIdViewpager.setAdapter(new MyApdapter());
        mIndicator.setViewPager(mIdViewpager);
    }

    private class MyApdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View object is handed out for a position every time. destroyItem removes it
            // from the container, so it can be added again when that page comes back.
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions start at zero, so position 0 is labelled "1".
            return (position + 1) + "";
        }
    }

    /**
     * 计时器
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called for the back key, so only exit() decides whether the
        // screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        try {
            // A press more than 2000 ms after the last warning shows a toast and restarts the
            // timer, and a press within 2000 ms finishes. exitTime starts at 0, so the first press
            // always falls outside the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                YYSDK.toast(YYSDK.YToastEnum.warn,"再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
