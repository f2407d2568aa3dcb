/*
 * Drives BaseUI.MainActivity, the tool home, the way a user would: reaching its grid through the
 * launcher, switching its three tabs, and checking when it posts the float-menu event on EventBus.
 * Side channels capture what the screen does off-view. A lifecycle callback records each created
 * activity class, and a Tee copies System.err so the registration attempt can be seen. Each test
 * restores what it changed, the error stream or the bus subscription, in a finally block, and the
 * last test checks CameraEnum.getCameEnum on its own.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.AD.TouTiao.TouTiaoSplashActivity;
import com.syvolin.xymgcamera.BaseUI.MainActivity;
import com.syvolin.xymgcamera.Bean.ShowFloatMenuBean;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The magic camera tool home (BaseUI.MainActivity) and its tool grid; CameraEnum.getCameEnum. */
public class ToolHomeTest extends AppTest {

    /** The tool grid, started as a user does: launcher, drawer, long press on its left area, then the grid. */
    @Test
    public void gridOpensEachToolAndBackShowsAd() throws Exception {
        secondLaunch();
        user("click:〈");
        user("longclick:id_left");
        assertEquals(MainActivity.class, s.top().getClass());
        GridView grid = s.top().findViewById(R.id.id_gridview);
        // The grid has one cell per CameraEnum constant.
        assertEquals(CameraEnum.values().length, grid.getCount());

        List<Class<?>> created = new ArrayList<>();
        // Registered after the home is up, so created lists only the activities started from here
        // on.
        s.app.registerActivityLifecycleCallbacks(new Lifecycle() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
                created.add(a.getClass());
            }
        });
        for (CameraEnum e : CameraEnum.values()) {
            user("click:" + e.getName());
            // The message names the constant, so a failure says which tool opened the wrong
            // screen.
            assertEquals(e.name(), e.getCls(), created.get(created.size() - 1));
            // Some tools stack more than one screen; up to three backs are tried, stopping as soon
            // as the home is on top again.
            for (int i = 0; i < 3 && s.top().getClass() != MainActivity.class; i++) user("back");
            assertEquals(MainActivity.class, s.top().getClass());
        }
        // Pressing 〈 on the home keeps it on top, but it creates the splash activity checked next
        // and shows the toast below.
        user("click:〈");
        assertEquals(MainActivity.class, s.top().getClass());
        assertEquals(TouTiaoSplashActivity.class, created.get(created.size() - 1)); // the ad stand-in
        assertEquals("感谢支持！", toast());
    }

    /** Tabs swap the fragment and the tint; the first open asks to register, which fails offline. */
    @Test
    public void tabsSwitchAndRegistrationStaysOffWhenServerUnreachable() throws Exception {
        MyApp.getInstance().init();
        // Everything written to System.err while the home runs is also kept in log; the real
        // stream still receives it, and autoflush pushes each line through at once.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(new Tee(err, log), true));
        try {
            start(new Intent(s.app, MainActivity.class));
            // The home opens on the tool tab, whose list includes Count's name.
            assertTrue(s.texts().contains(CameraEnum.Count.getName()));
            assertTabs(true, false, false);
            user("click:历史");
            assertTrue(s.texts().contains("历史记录"));
            assertFalse(s.texts().contains(CameraEnum.Count.getName()));
            assertTabs(false, true, false);
            user("click:设置");
            assertTrue(s.texts().contains("意见反馈"));
            assertTabs(false, false, true);
            user("click:工具");
            assertTrue(s.texts().contains(CameraEnum.Gif.getName()));
            assertTabs(true, false, false);
            user("click:历史");
            // Returning to 历史 shows its empty page again.
            assertTrue(s.texts().contains("暂无记录")); // the history pages come back with the tab
            // HttpUtilNew.regist posts to its server; here the host can't be resolved and the flag stays off
            waitFor(() -> log.toString().contains("api.service.example"), 10000);
        } finally {
            // Restored in finally, so later tests write to the real stream even if the wait or an
            // assert above fails.
            System.setErr(err);
        }
        assertTrue(log.toString().contains("api.service.example"));
        // The registration flag stays false because the request never reached its server.
        assertFalse(DataUtil.getUserRetist(s.app));
    }

    /** The float-menu event is posted only with the overlay permission and the user's setting both on. */
    @Test
    public void floatMenuEventOnlyWhenAllowed() throws Exception {
        MyApp.getInstance().init();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Three starts cover the cases: permission off with the setting on, then permission on
            // with the setting off, then both on; only the last posts an event, with isShow true.
            DataUtil.setShowFlow(s.app, true);
            ShadowSettings.setCanDrawOverlays(false);
            start(new Intent(s.app, MainActivity.class));
            assertEquals(0, events.got.size());

            ShadowSettings.setCanDrawOverlays(true);
            DataUtil.setShowFlow(s.app, false);
            start(new Intent(s.app, MainActivity.class));
            assertEquals(0, events.got.size());

            DataUtil.setShowFlow(s.app, true);
            start(new Intent(s.app, MainActivity.class));
            assertEquals(1, events.got.size());
            assertTrue(events.got.get(0).isShow());
        } finally {
            // Unregistered in finally, so the subscriber does not stay on the default bus for
            // other tests.
            EventBus.getDefault().unregister(events);
        }
    }

    /** A name is matched against the constant names, case included; anything else falls back to Count. */
    @Test
    public void getCameEnumFallsBackToCount() {
        // Each constant round-trips through its own name(); the four misses below are a wrong
        // word, the wrong case, a display name and an empty string.
        for (CameraEnum e : CameraEnum.values()) assertEquals(e, CameraEnum.getCameEnum(e.name()));
        assertEquals(CameraEnum.Count, CameraEnum.getCameEnum("Unknown"));
        assertEquals(CameraEnum.Count, CameraEnum.getCameEnum("gif"));
        assertEquals(CameraEnum.Count, CameraEnum.getCameEnum(CameraEnum.Gif.getName()));
        assertEquals(CameraEnum.Count, CameraEnum.getCameEnum(""));
    }

    /**
     * The selected tab's text is white and the other two use the line_color grey; both arrays are
     * ordered home, history, setting.
     */
    private void assertTabs(boolean home, boolean history, boolean setting) {
        int[] ids = {R.id.id_home_tv, R.id.id_history_tv, R.id.id_setting_tv};
        boolean[] on = {home, history, setting};
        int grey = s.app.getResources().getColor(R.color.line_color);
        for (int i = 0; i < ids.length; i++) {
            int colour = ((TextView) s.top().findViewById(ids[i])).getCurrentTextColor();
            assertEquals(on[i] ? Color.WHITE : grey, colour);
        }
    }

    /**
     * Subscriber for ShowFloatMenuBean events; got keeps them in arrival order for the assertions.
     */
    public static class Events {
        final List<ShowFloatMenuBean> got = new ArrayList<>();

        @Subscribe
        public void on(ShowFloatMenuBean bean) {
            got.add(bean);
        }
    }

    /** Writes to the real stream and keeps a copy. */
    private static class Tee extends OutputStream {
        private final PrintStream out;
        private final ByteArrayOutputStream copy;

        Tee(PrintStream out, ByteArrayOutputStream copy) {
            this.out = out;
            this.copy = copy;
        }

        @Override
        public synchronized void write(int x) {
            out.write(x);
            copy.write(x);
        }
    }

    /**
     * Empty bodies for every callback but onActivityCreated, so an anonymous subclass only has to
     * supply that one.
     */
    private abstract static class Lifecycle implements Application.ActivityLifecycleCallbacks {
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) {}
    }
}
