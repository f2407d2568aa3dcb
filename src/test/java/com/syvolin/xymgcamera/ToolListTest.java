/*
 * Checks Activity.MainActivity's tool list, reached by a second launch, and the gates applied when
 * a row is tapped: network state, minutes since install against a 60-minute trial, and VIP.
 * Install age is set before or after reaching the list as each case needs, because it is read at
 * tap time.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.syvolin.xymgcamera.Activity.BigImgActivity;
import com.syvolin.xymgcamera.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

/** The tool list of Activity.MainActivity and its gates (network, trial window, VIP). */
public class ToolListTest extends AppTest {

    /** Second launch (agreement stored): the path the app itself takes to the tool list. */
    private void toolList() throws Exception {
        secondLaunch();
        assertEquals(MainActivity.class, s.top().getClass());
    }

    @Test
    public void fourToolRowsAndTheMenuLeadsToCamera() throws Exception {
        // Five minutes after install is inside the trial, so the rows open their picker.
        installedMinutesAgo(5);
        toolList();
        assertEquals(4, ((ListView) s.top().findViewById(R.id.id_listview)).getAdapter().getCount());
        assertTrue(s.texts().containsAll(List.of("移除背景", "背景模糊", "物品擦除", "提取文字")));
        user("click:背景模糊");
        assertTrue(s.texts().containsAll(List.of("选择图片", "拍摄一张")));
        // The camera stub is given the directory that holds the image; the result screen opens
        // asynchronously, hence the wait.
        System.setProperty("stubs.camera", image("shot.png", 120, 120, 30, 60, 60).getParent());
        user("click:拍摄一张");
        waitFor(() -> s.top() instanceof BigImgActivity, 5000);
        assertEquals(BigImgActivity.class, s.top().getClass());
    }

    @Test
    public void trialWindowEndsAfter60Minutes() throws Exception {
        toolList();
        // Set after the list is up, since the age is read when a row is tapped. At 60 minutes the
        // picker still opens; at 61 the member prompt replaces it, so the limit includes minute
        // 60.
        installedMinutesAgo(60);
        user("click:移除背景");
        assertTrue(s.texts().contains("选择图片"));
        assertFalse(s.texts().contains("您好，请开通会员后再继续使用哦！"));
        user("back");
        installedMinutesAgo(61);
        user("click:移除背景");
        assertTrue(s.texts().contains("您好，请开通会员后再继续使用哦！"));
        assertFalse(s.texts().contains("选择图片"));
    }

    @Test
    public void noNetworkToastsAndStops() throws Exception {
        installedMinutesAgo(5);
        toolList();
        ConnectivityManager cm = (ConnectivityManager) s.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a disconnected Wi-Fi network as the active one, 提取文字 stops at a toast without
        // opening any dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        user("click:提取文字");
        assertEquals("请先打开网络", toast());
        assertNull(s.topDialog());
    }
}
