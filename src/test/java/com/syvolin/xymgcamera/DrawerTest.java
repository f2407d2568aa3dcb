/*
 * Drives the main screen's side drawer on a second launch with a fixed device id. It covers the
 * logged-out account rows, the about and agreement pages with the web page menu, the rows that
 * hand off to other apps, exit, and the long-press shortcut. Every test starts from drawer(). The
 * helpers opens, press and started report which screen the app asked for by peeking at
 * Robolectric's next started activity before Screens.settle takes that intent and launches it.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.syvolin.xymgcamera.Activity.ByWebViewActivity;
import com.syvolin.xymgcamera.Activity.MainActivity;
import com.syvolin.xymgcamera.wxapi.AboutUsActivity;
import com.syvolin.xymgcamera.wxapi.DelUserActivity;
import com.syvolin.xymgcamera.wxapi.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** The drawer of Activity.MainActivity (its account part and the rest) and its debug shortcut. */
public class DrawerTest extends AppTest {

    /** The tool list on a second launch with the drawer opened by the title bar's back control. */
    private void drawer() throws Exception {
        // The id is written before the launch, so the app reads this value. The copy test later
        // expects the same string in the clipboard, and the feedback test expects it in the mail
        // body.
        Settings.Secure.putString(s.app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2a7c3b941"); // the device's id
        secondLaunch();
        user("click:〈");
        // The drawer's about row only appears once the drawer is open, so this proves the back
        // control opened it.
        assertTrue(s.texts().contains("关于我们"));
    }

    /** The step's input, returning the class name of the screen the app started for it (null: none). */
    private String opens(String step) throws Exception {
        s.act(step);
        return started();
    }

    /** A row the logged-out drawer hides (the account stand-in never logs in): its own click handler. */
    private String press(int id) throws Exception {
        // findViewById ignores visibility, so the hidden row's own handler can still be reached
        // here. Screens.act cannot reach it, because its find skips views that are not shown.
        View row = s.top().findViewById(id);
        // Pins that the row really is hidden while logged out; if it were shown, a normal click
        // step would be the right way to reach it.
        assertFalse(row.isShown());
        row.performClick();
        return started();
    }

    /** The class name of the screen the app started for the input just given (null: none), once it is shown. */
    private String started() throws Exception {
        // The peek must come before settle, because settle removes this intent with
        // getNextStartedActivity and launches it. Reading it afterwards would always give null.
        Intent next = shadowOf(s.app).peekNextStartedActivity();
        s.settle();
        // An intent with no component, such as one meant for another app, counts the same as no
        // start.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutDrawerLogsInAndShowsAbout() throws Exception {
        drawer();
        List<String> texts = s.texts();
        // While logged out, the login prompt and its subtitle are shown, and none of the VIP,
        // logout or delete rows appear among the visible texts.
        assertTrue(texts.contains("登录账号"));
        assertTrue(texts.contains("登录账号，畅享专属权益"));
        assertFalse(texts.contains("开通VIP会员"));
        assertFalse(texts.contains("退出登录"));
        assertFalse(texts.contains("注销账号"));
        assertEquals(LoginActivity.class.getName(), opens("click:登录账号"));
        // Once settled, the test expects MainActivity on top again even though the login screen
        // was requested.
        assertEquals(MainActivity.class, s.top().getClass());
        user("click:关于我们");
        assertEquals(AboutUsActivity.class, s.top().getClass());
        assertTrue(s.texts().contains("XY魔法相机"));
        // The about screen shows the app's name and the version line.
        assertTrue(s.texts().contains("当前版本：1.0"));
        user("back");
        assertEquals(MainActivity.class, s.top().getClass());
    }

    @Test
    public void accountRowsVipCopyLogoutDelete() throws Exception {
        drawer();
        assertEquals(LoginActivity.class.getName(), press(R.id.id_vip_layout));   // not logged in: login first
        // The copy row starts no screen; its effect is the clipboard and the toast checked next.
        assertNull(press(R.id.id_user_id_copy));
        ClipboardManager clip = (ClipboardManager) s.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the id written in drawer().
        assertEquals("5e1f00d2a7c3b941", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID复制成功！", toast());
        press(R.id.id_login_out);
        // Logout asks for confirmation first; confirming closes the dialog, and the drawer still
        // offers the login row.
        assertTrue(s.texts().contains("您是否要退出登录么？"));
        user("click:确定");
        assertNull(s.topDialog());
        assertTrue(s.texts().contains("登录账号"));
        assertEquals(DelUserActivity.class.getName(), press(R.id.id_del_user));
    }

    @Test
    public void servicePageWithItsMenuAndPrivacyPage() throws Exception {
        drawer();
        user("click:服务协议");
        assertEquals(ByWebViewActivity.class, s.top().getClass());
        assertTrue(s.texts().contains("《服务协议》"));
        WebView web = s.top().findViewById(R.id.id_yy_webview);
        ShadowWebView page = shadowOf(web);
        String url = "file:///android_asset/server.html";
        // Here the service page is a bundled asset, unlike the agreement dialog's pages in
        // LaunchTest, which come from ADSDK.HOST.
        assertEquals(url, page.getLastLoadedUrl());
        // The shadow web view keeps no real history, so two entries are pushed to give the menu's
        // back, forward and copy actions something to act on.
        page.pushEntryToHistory(url);
        page.pushEntryToHistory(url + "#2");                   // the user followed a link on the page
        user("click:更多", "click:刷新页面");
        // Each menu action opens the "more" menu again. The shadow counts reload, back and forward
        // calls, so each count is exactly one after its single click.
        assertEquals(1, page.getReloadInvocations());
        user("click:更多", "click:页面后退");
        assertEquals(1, page.getGoBackInvocations());
        user("click:更多", "click:复制链接");
        assertEquals(url, toast());
        user("click:更多", "click:页面前进");
        assertEquals(1, page.getGoForwardInvocations());
        user("click:更多", "click:自带浏览器");
        // The browser row's ACTION_VIEW intent has no component in this package, so Screens.launch
        // records it in outside instead of starting it.
        assertEquals(Intent.ACTION_VIEW, lastOutside().getAction());
        assertEquals(url + "#2", lastOutside().getDataString());
        user("click:〈");
        assertEquals(MainActivity.class, s.top().getClass());
        user("click:隐私政策");
        assertTrue(s.texts().contains("《隐私政策》"));
        assertEquals("file:///android_asset/private.html",
                loadedUrl());
    }

    @Test
    public void updateFeedbackAndSharesGoToOtherApps() throws Exception {
        drawer();
        user("click:检查更新");
        // The update row points the market at this app's own package name.
        assertEquals("market://details?id=" + s.app.getPackageName(), lastOutside().getDataString());
        user("click:意见反馈");
        Intent mail = lastOutside();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The feedback mail body carries the phone's brand, model and Android release from Build,
        // plus the device id set in drawer().
        assertTrue(body, body.contains("【手机品牌】:" + Build.BRAND) && body.contains("【手机型号】:" + Build.MODEL)
                && body.contains("Android" + Build.VERSION.RELEASE) && body.contains("5e1f00d2a7c3b941"));
        int before = s.outside.size();
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. The app shows the toast, and nothing new reaches
        // outside, so its size stays at before.
        shadowOf(s.app).checkActivities(true);                 // now no mail app can take it
        user("click:意见反馈");
        assertEquals("未找到邮件应用，请先安装邮件客户端！", toast());
        assertEquals(before, s.outside.size());
        // Turned off again so the share rows' chooser intents reach outside.
        shadowOf(s.app).checkActivities(false);
        // Each share row adds exactly one chooser, which wraps a send intent whose text contains
        // the package name. before grows by one each pass, so each pass checks only its own new
        // entry.
        for (String row : new String[]{"分享应用", "分享列表", "分享SDK"}) {
            user("click:" + row);
            assertEquals(before + 1, s.outside.size());
            assertEquals(Intent.ACTION_CHOOSER, lastOutside().getAction());
            Intent send = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(row, send.getStringExtra(Intent.EXTRA_TEXT).contains(s.app.getPackageName()));
            before++;
        }
    }

    @Test
    public void exitEndsTheApp() throws Exception {
        drawer();
        exitsDuring("click:退出");
        // After exit, no activity is left on the host's stack.
        assertNull(s.top());
    }

    @Test
    public void debugBuildLongPressOnDrawerOpensToolHome() throws Exception {
        drawer();
        user("longclick:id_left");
        // The full name is needed: BaseUI.MainActivity has the same simple name as the drawer's
        // Activity.MainActivity.
        assertEquals(com.syvolin.xymgcamera.BaseUI.MainActivity.class, s.top().getClass());
    }
}
