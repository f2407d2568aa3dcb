/*
 * Hosts the app's three-tab home screen. onCreate sets the layout, binds the views, builds one
 * instance each of the tool, history and setting fragments and shows the tool tab. Tapping a tab
 * container goes through onViewClicked to a show method, which recolors the six tab icons and
 * labels and swaps the chosen fragment into the frame layout. onCreate also requests registration
 * while the stored flag says the user is not registered. It posts an event to show the floating
 * menu when both the permission and the stored preference allow it.
 */
package com.syvolin.xymgcamera.BaseUI;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.ShowFloatMenuBean;
import com.syvolin.xymgcamera.Fragment.HistoryFragment;
import com.syvolin.xymgcamera.Fragment.SettingFragment;
import com.syvolin.xymgcamera.Fragment.ToolFragment;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.DataUtil;
import com.syvolin.xymgcamera.Util.HttpUtilNew;
import com.syvolin.xymgcamera.Util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：首页
 */

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.id_home_img)
    ImageView mIdHomeImg;
    @Bind(R.id.id_home_tv)
    TextView mIdHomeTv;
    @Bind(R.id.id_home)
    LinearLayout mIdHome;
    @Bind(R.id.id_history_img)
    ImageView mIdHistoryImg;
    @Bind(R.id.id_history_tv)
    TextView mIdHistoryTv;
    @Bind(R.id.id_history)
    LinearLayout mIdHistory;
    @Bind(R.id.id_setting_img)
    ImageView mIdSettingImg;
    @Bind(R.id.id_setting_tv)
    TextView mIdSettingTv;
    @Bind(R.id.id_setting)
    LinearLayout mIdSetting;
    /**
     * The three fragments are created once in setMenu, and the same instances are re-added on
     * every tab switch.
     */
    private ToolFragment mMainFragment;
    private HistoryFragment mHistoryFragment;
    private SettingFragment mSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView and before setMenu, because showHome writes to
        // the bound icon and label fields.
        ButterKnife.bind(this);

        setMenu();

        JudgeSaveData();

        // Both the permission check and the stored preference must be true for the floating menu
        // event to be posted.
        if (PermissionUtils.checkOp(MyApp.getContext())&&DataUtil.getShowFlow(MyApp.getContext())) {//用户是否允许显示悬浮窗
            EventBus.getDefault().post(new ShowFloatMenuBean(true));
        }

    }

    /**
     * 未注册时进行注册
     */
    private void JudgeSaveData() {
        // Registration is requested on each onCreate while the stored flag stays false.
        if (!DataUtil.getUserRetist(this)) {//没注册
             // 注册
             HttpUtilNew.getInstance().regist();
        }
    }

    private void setMenu() {
        mMainFragment = new ToolFragment(this);
        mHistoryFragment = new HistoryFragment(this);
        mSettingFragment = new SettingFragment(this);

        // The tool fragment is placed here and then placed again by showHome, which also sets the
        // tab colors.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mMainFragment).commitAllowingStateLoss();
        showHome();
    }

    @OnClick({R.id.id_home, R.id.id_history, R.id.id_setting})
    public void onViewClicked(View view) {
        // Only the three tab ids are handled; any other view id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.id_home:
                showHome();

                break;
            case R.id.id_history:
                showHistory();
                break;
            case R.id.id_setting:

                showSetting();
                break;
        }
    }

    private void showHome() {
        // Each show method sets all six tab views: the chosen tab white and the other two
        // line_color. Exactly one tab therefore looks selected, whatever the previous state.
        mIdHomeImg.setColorFilter(getResources().getColor(R.color.white));
        mIdHomeTv.setTextColor(getResources().getColor(R.color.white));
        mIdHistoryImg.setColorFilter(getResources().getColor(R.color.line_color));
        mIdHistoryTv.setTextColor(getResources().getColor(R.color.line_color));
        mIdSettingImg.setColorFilter(getResources().getColor(R.color.line_color));
        mIdSettingTv.setTextColor(getResources().getColor(R.color.line_color));

        // replace removes whatever fragment is in the frame and adds this one.
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved, though the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mMainFragment).commitAllowingStateLoss();
    }

    private void showHistory() {
        mIdHomeImg.setColorFilter(getResources().getColor(R.color.line_color));
        mIdHomeTv.setTextColor(getResources().getColor(R.color.line_color));
        mIdHistoryImg.setColorFilter(getResources().getColor(R.color.white));
        mIdHistoryTv.setTextColor(getResources().getColor(R.color.white));
        mIdSettingImg.setColorFilter(getResources().getColor(R.color.line_color));
        mIdSettingTv.setTextColor(getResources().getColor(R.color.line_color));

        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mHistoryFragment).commitAllowingStateLoss();
    }

    private void showSetting() {
        mIdHomeImg.setColorFilter(getResources().getColor(R.color.line_color));
        mIdHomeTv.setTextColor(getResources().getColor(R.color.line_color));
        mIdHistoryImg.setColorFilter(getResources().getColor(R.color.line_color));
        mIdHistoryTv.setTextColor(getResources().getColor(R.color.line_color));
        mIdSettingImg.setColorFilter(getResources().getColor(R.color.white));
        mIdSettingTv.setTextColor(getResources().getColor(R.color.white));

        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
    }
}
