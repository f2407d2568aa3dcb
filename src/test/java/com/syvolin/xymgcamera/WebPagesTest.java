/*
 * Starts HelpActivity and ByWebViewActivityAD directly with intents and checks their texts and how
 * they close. The consent page tracks its checkbox. Leaving while it is unticked raises a dialog
 * whose buttons either keep the page or leave it, while leaving once it is ticked closes at once.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvolin.xymgcamera.Activity.ByWebViewActivityAD;
import com.syvolin.xymgcamera.Activity.HelpActivity;

import org.junit.Test;

/** Screens no route reaches, started with their intents: the help page and the page with the consent box. */
public class WebPagesTest extends AppTest {

    @Test
    public void helpPageShowsAndBackCloses() throws Exception {
        start(new Intent(s.app, HelpActivity.class));
        assertTrue(s.texts().contains("使用帮助"));
        // The help text ends with the numbered steps, the first beginning as shown.
        assertTrue(s.texts().get(s.texts().size() - 1).startsWith("1. 拍摄或选择一张含文字的图片"));
        user("click:〈");
        assertNull(s.top());
    }

    @Test
    public void consentPageAsksBeforeLeavingUnticked() throws Exception {
        String url = "file:///android_asset/private.html";
        start(new Intent(s.app, ByWebViewActivityAD.class).putExtra("title", "《隐私政策》").putExtra("url", url));
        assertTrue(s.texts().contains("《隐私政策》"));
        assertTrue(s.texts().contains("我已阅读并同意"));
        // The page loads the url passed in its extra unchanged.
        assertEquals(url, loadedUrl());
        user("click:〈");
        assertTrue(s.texts().contains("您还没同意隐私政策哦，请认真阅读并勾选底部同意按钮！"));
        user("click:继续阅读");                               // right: result(true) stays on the page
        assertNull(s.topDialog());
        assertEquals(ByWebViewActivityAD.class, s.top().getClass());
        user("click:〈", "click:退出");                       // left: result(false) leaves
        assertNull(s.top());
        // A fresh start, since 退出 closed the previous page.
        start(new Intent(s.app, ByWebViewActivityAD.class).putExtra("title", "《隐私政策》").putExtra("url", url));
        user("tick:id_checkbox", "click:〈");                 // ticked: leaves without asking
        assertNull(s.topDialog());
        assertNull(s.top());
    }
}
