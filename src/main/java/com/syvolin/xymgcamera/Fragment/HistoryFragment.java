/*
 * Shows the history screen as tabs. onCreateView inflates the layout, binds the views and calls
 * setViewPager. setViewPager builds one HistoryFragment_Detail for each of the Mirror, OCR and Gif
 * tools, in CameraEnum declaration order, together with a list of tab titles. MyPagerAdpater
 * serves both lists by position, and the TabLayout is linked to the ViewPager so that it shows one
 * tab per page.
 */
package com.syvolin.xymgcamera.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desciption：历史记录
 */

@SuppressLint("ValidFragment")
public class HistoryFragment extends Fragment {
    private static final String TAG = "HistoryFragment";

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    private Context mContext;
    private Intent mIntent;

    /**
     * The context passed here is forwarded to every detail page. When the no-argument constructor
     * is used instead, mContext stays null.
     */
    @SuppressLint("ValidFragment")
    public HistoryFragment(Context context) {
        mContext = context;
    }

    @SuppressLint("ValidFragment")
    public HistoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, null);
        ButterKnife.bind(this, view);
        setViewPager();
        return view;
    }

    private void setViewPager() {
        final ArrayList<Fragment> tabFragments = new ArrayList<>();
        List<String> tabTitles = new ArrayList<>();


        // Every CameraEnum value is visited, but the switch has no default, so only the three
        // listed tools get a tab.
        for (CameraEnum toolCameraEnum : CameraEnum.values()) {
            switch (toolCameraEnum) {
                case Mirror:
                case OCR:
                case Gif:
                    tabTitles.add(toolCameraEnum.getName());
                    // Each title and its fragment are added in the same step, which keeps index i
                    // of both lists pointing to the same tool.
                    tabFragments.add(new HistoryFragment_Detail(mContext, toolCameraEnum));
                    break;
            }
        }

        // The child fragment manager is used because the pages live inside this fragment.
        MyPagerAdpater pagerAdpater = new MyPagerAdpater(getChildFragmentManager(),
                tabFragments, tabTitles);

        mIdViewpager.setAdapter(pagerAdpater);
        // The adapter is set first so that setupWithViewPager can build the tabs from its
        // getPageTitle values.
        mTablayout.setupWithViewPager(mIdViewpager);
        // In fixed mode the tabs share the bar's width and do not scroll.
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // The first colour is used for unselected tab text and the second for the selected tab.
        mTablayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.colorAccent));

        mIdViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * getItem and getPageTitle index two lists that were filled together, so a fragment and its
     * title always share a position. getCount uses the fragment list.
     */
    class MyPagerAdpater extends FragmentPagerAdapter {

        ArrayList<Fragment> mFragmentList;
        List<String> mTitleList;

        public MyPagerAdpater(FragmentManager fm, ArrayList<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            mFragmentList = fragmentList;
            mTitleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // The same prebuilt instances are returned. FragmentPagerAdapter calls getItem only
            // when the manager holds no fragment yet for that position.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so they must not be used once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
