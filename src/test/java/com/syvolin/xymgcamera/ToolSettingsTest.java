/*
 * Exercises the settings tab of BaseUI.MainActivity, HomeSettingActivity and the two guide
 * activities through taps. Results are read from outgoing intents, toasts, the notification
 * manager and the app's shared preferences. MyApp is initialised before each test, and each test
 * starts its own screen with an intent.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.AD.AppFirstActivity;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Activity.FirstGuideActivity;
import com.syvolin.xymgcamera.BaseUI.APPGuideActivity;
import com.syvolin.xymgcamera.BaseUI.H5ByWebViewActivity;
import com.syvolin.xymgcamera.BaseUI.HomeSettingActivity;
import com.syvolin.xymgcamera.BaseUI.MainActivity;
import com.syvolin.xymgcamera.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The settings tab of the tool home, HomeSettingActivity and the two first-run guides. */
public class ToolSettingsTest extends AppTest {

    @Before
    public void agreed() {
        MyApp.getInstance().init();
    }

    @Test
    public void settingsTabShowsDeviceOpensPagesAndExitsAfterConfirm() throws Exception {
        // the device's id (Robolectric's device has none and no IMEI)
        Settings.Secure.putString(s.app.getContentResolver(), Settings.Secure.ANDROID_ID, "8f3a61c2d90e4b57");
        start(new Intent(s.app, MainActivity.class));
        user("click:设置");
        // The tab lists the device brand and the Android ID put in place above.
        assertTrue(s.texts().contains(Build.BRAND));
        assertTrue(s.texts().contains("8f3a61c2d90e4b57"));

        user("click:意见反馈");
        // 意见反馈 sends a mailto SENDTO intent, 分享应用 a chooser, and 检查更新 leaves the home on top.
        Intent mail = lastOutside();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        user("click:分享应用");
        assertEquals(Intent.ACTION_CHOOSER, lastOutside().getAction());
        user("click:检查更新");
        assertTrue(s.top() instanceof MainActivity);

        user("click:服务协议");
        assertTrue(s.top() instanceof H5ByWebViewActivity);
        // Both policy entries open the web page activity with a url built on ADSDK.HOST.
        assertEquals(ADSDK.HOST + "/serverv.html", s.top().getIntent().getStringExtra("url"));
        user("back", "click:隐私政策");
        assertEquals(ADSDK.HOST + "/privatev.html", s.top().getIntent().getStringExtra("url"));
        user("back");

        // 退出 alone only asks and 取消 keeps the app; 退出 followed by 确定 exits once with 0, leaving no
        // activity.
        assertTrue(exitsDuring("click:退出").isEmpty());
        assertTrue(s.texts().contains("您是否要退出APP?"));
        assertTrue(exitsDuring("click:取消").isEmpty());
        assertTrue(s.top() instanceof MainActivity);
        assertEquals(List.of(0), exitsDuring("click:退出", "click:确定"));
        assertNull(s.top());
    }

    @Test
    public void homeSettingHelpNotificationSwitchAndFloatSwitchWithoutPermission() throws Exception {
        start(new Intent(s.app, HomeSettingActivity.class));
        user("click:快捷识别使用说明");
        assertNotNull(s.topDialog());
        user("click:我知道了");
        assertNull(s.topDialog());

        NotificationManager nm = (NotificationManager) s.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Switching the notice row on posts notification 1690 with the title below and stores the
        // flag; switching it off cancels that notification and clears the flag.
        toggle(R.id.id_notic_layout);
        Notification n = shadowOf(nm).getNotification(1690);
        assertEquals("魔法相机识别", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(DataUtil.getNoticOCR(s.app));
        toggle(R.id.id_notic_layout);
        assertNull(shadowOf(nm).getNotification(1690));
        assertFalse(DataUtil.getNoticOCR(s.app));

        // Without overlay permission, the float switch shows a toast and sends the user to the
        // overlay settings screen; it stays unchecked with the flag off.
        toggle(R.id.id_float_layout);
        assertEquals("请先开启权限！", toast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, lastOutside().getAction());
        assertFalse(toggleOf(R.id.id_float_layout).isChecked());
        assertFalse(DataUtil.getShowFlow(s.app));
    }

    @Test
    public void guidesHaveThreePagesStartOnTheLastAndLeaveOnDoubleBack() throws Exception {
        // Both guide activities get the same checks.
        for (Class<? extends Activity> guide : List.of(APPGuideActivity.class, FirstGuideActivity.class)) {
            start(new Intent(s.app, guide));
            ViewPager pager = s.top().findViewById(R.id.id_viewpager);
            assertEquals(3, pager.getAdapter().getCount());
            assertTrue(s.top().findViewById(R.id.indicator).isShown());
            Activity shown = s.top();
            // The first back only toasts and keeps the guide; the second finishes it.
            user("back");
            assertEquals("再按一次退出程序", toast());
            assertEquals(shown, s.top());
            user("back");
            assertTrue(shown.isFinishing());

            // Clearing XYMGCamera_data lets the guide start from scratch. After paging to the last
            // page (index 2), 开始体验 opens AppFirstActivity and stores HasShowGuide as true.
            s.app.getSharedPreferences("XYMGCamera_data", Context.MODE_PRIVATE).edit().clear().commit();
            start(new Intent(s.app, guide));
            ((ViewPager) s.top().findViewById(R.id.id_viewpager)).setCurrentItem(2);
            user("click:开始体验");
            assertTrue(s.top() instanceof AppFirstActivity);
            assertTrue(s.app.getSharedPreferences("XYMGCamera_data", Context.MODE_PRIVATE).getBoolean("HasShowGuide", false));
        }
    }

    private Switch toggleOf(int row) {
        // The switch is looked up inside the row by the platform toggle id, so each row must hold
        // its own.
        return s.top().findViewById(row).findViewById(android.R.id.toggle);
    }

    /** The user taps the switch of a settings row. */
    private void toggle(int row) throws Exception {
        toggleOf(row).performClick();
        s.settle();
    }
}
