/*
 * Covers the first-run agreement dialog on AppFirstActivity and the skip on later launches. The
 * tests that expect to get past the dialog call debuggable() before launch(). The last test omits
 * it and expects exitsDuring to report a single 0 once the agreement is accepted.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvolin.xymgcamera.AD.ADSDK;
import com.syvolin.xymgcamera.AD.AppFirstActivity;
import com.syvolin.xymgcamera.Activity.ByWebViewActivity;
import com.syvolin.xymgcamera.Activity.MainActivity;
import com.syvolin.xymgcamera.Util.DataUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Launch and agreement; the signature check that stays in force outside debuggable builds. */
public class LaunchTest extends AppTest {

    @Test
    public void agreementTickedLandsOnToolList() throws Exception {
        debuggable();
        launch();
        user("click:同意");
        // Agreeing without ticking the box only shows a toast; the dialog stays up.
        assertEquals("请先勾选同意按钮才可继续！", toast());
        assertNotNull(s.topDialog());
        user("tick:id_checkbox", "click:同意");
        assertEquals(MainActivity.class, s.top().getClass());
        // Accepting clears the first-run flag, so the next launch skips the dialog.
        assertFalse(DataUtil.getFisrtTip(s.app));
        assertTrue(s.texts().contains("移除背景"));
    }

    @Test
    public void agreementLinksOpenPagesAndCancelFinishes() throws Exception {
        debuggable();
        launch();
        user("click:《服务协议》");
        assertEquals(ByWebViewActivity.class, s.top().getClass());
        assertTrue(s.texts().contains("《服务协议》"));
        // These agreement pages load from ADSDK.HOST, unlike the bundled pages the drawer opens.
        assertEquals(ADSDK.HOST + "/server.html", loadedUrl());
        user("back");
        assertEquals(AppFirstActivity.class, s.top().getClass());
        user("click:《隐私政策》");
        assertEquals(ByWebViewActivity.class, s.top().getClass());
        assertEquals(ADSDK.HOST + "/private.html", loadedUrl());
        // Back returns to the dialog, and cancel finishes AppFirstActivity, leaving no activity.
        // The first-run flag stays set, so the agreement shows again next time.
        user("back", "click:取消");
        assertNull(s.top());
        assertTrue(DataUtil.getFisrtTip(s.app));
    }

    @Test
    public void secondLaunchSkipsAgreement() throws Exception {
        secondLaunch();
        // No dialog was shown at all on this launch.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class, s.top().getClass());
        assertTrue(s.texts().contains("提取文字"));
    }

    @Test
    public void outsideDebuggableBuildsSignatureCheckExits() throws Exception {
        launch();
        assertEquals(List.of(0), exitsDuring("tick:id_checkbox", "click:同意"));
    }
}
