/*
 * Settings screen with three rows. One opens a dialog from the dialog_gif layout, one toggles a
 * notification and one toggles a floating menu. Switch states persist through DataUtil, and
 * onResume reloads both switches so they match the stored values. Changes to the floating menu are
 * announced as a ShowFloatMenuBean event on the default EventBus, for whichever part of the app
 * shows the menu.
 */
package com.syvolin.xymgcamera.BaseUI;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.noticlibrary.SDK.NoticSDK;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.ShowFloatMenuBean;
import com.syvolin.xymgcamera.R;
import com.syvolin.xymgcamera.Util.DataUtil;
import com.syvolin.xymgcamera.Util.LayoutDialogUtil;
import com.syvolin.xymgcamera.Util.PermissionUtils;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import org.greenrobot.eventbus.EventBus;

public class HomeSettingActivity extends BaseActivity {


    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_fast_layout)
    MyNameDetailView mIdFastLayout;
    @Bind(R.id.id_notic_layout)
    MyNameDetailView mIdNoticLayout;
    @Bind(R.id.id_float_layout)
    MyNameDetailView mIdFloatLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_setting);
        ButterKnife.bind(this);
        // Besides the title bar, setTitle also wires the notification and floating-menu switches.
        setTitle();
        setViewClick();

    }

    private void setViewClick() {
        mIdFastLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
            }

            @Override
            public void onItemClick(View v) {
                showGif();
            }
        });
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
        mIdNoticLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // The preference is written first, then the notification is shown or cancelled.
                // Both calls use id 1690, so cancel removes the one shown here. Tapping the
                // notification broadcasts an intent with action com.syvolin.freeocr_ocr.
                DataUtil.setNoticOCR(MyApp.getContext(), isChecked);
                if (isChecked) {
                    Intent ocrIntent = new Intent("com.syvolin.freeocr_ocr");
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeSettingActivity.this, 0, ocrIntent, 0);
                    NoticSDK.getInstance().showNormalNotic(MyApp.getContext(), 1690, "魔法相机识别", "点击通知栏即可识别屏幕文字", R.drawable.icon_small, pendingIntent, false, false);
                } else {
                    NoticSDK.getInstance().cancelNotic(MyApp.getContext(), 1690);
                }
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        mIdFloatLayout.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Turning the menu on needs PermissionUtils.checkOp to pass. Otherwise the
                // permission screen opens, false is stored and the switch is set back off, so no
                // event is posted.
                if (isChecked) {
                    if (!PermissionUtils.checkOp(MyApp.getContext())) {
                        PermissionUtils.openOp(MyApp.getContext());
                        YYSDK.toast(YYSDK.YToastEnum.warn, "请先开启权限！");
                        DataUtil.setShowFlow(MyApp.getContext(), false);
                        mIdFloatLayout.setChecked(false);
                    } else {
                        DataUtil.setShowFlow(MyApp.getContext(), true);
                        EventBus.getDefault().post(new ShowFloatMenuBean(true));
                    }
                } else {
                    // Turning the menu off resets the stored float position to x=300, y=300, saves
                    // the flag as false and posts the hide event.
                    DataUtil.setFloatX(MyApp.getContext(), 300);
                    DataUtil.setFloatY(MyApp.getContext(), 300);
                    DataUtil.setShowFlow(MyApp.getContext(), false);
                    EventBus.getDefault().post(new ShowFloatMenuBean(false));
                }
            }

            @Override
            public void onItemClick(View v) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate and on every return. E.g. after a refused permission the float
        // switch shows off, because false was saved.
        mIdNoticLayout.setChecked(DataUtil.getNoticOCR(MyApp.getContext()));
        mIdFloatLayout.setChecked(DataUtil.getShowFlow(MyApp.getContext()));
    }

    /**
     * Builds a dialog from the dialog_gif layout; its tv_sure label only dismisses it.
     */
    private void showGif() {
        final Dialog dailog = LayoutDialogUtil.createDailog(this, R.layout.dialog_gif);
        TextView tv_sure = (TextView) dailog.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
            }
        });
    }



}
