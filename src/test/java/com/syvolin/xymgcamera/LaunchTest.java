package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvolin.xymgcamera.Activity.MainActivity;
import com.syvolin.xymgcamera.Util.DataUtil;

import org.junit.Test;

/** Job 1: launch and agreement. */
public class LaunchTest extends AppTest {

    @Test
    public void agreementTickedLandsOnToolList() throws Exception {
        debuggable();
        launch();
        user("click:同意");
        assertEquals("请先勾选同意按钮才可继续！", toast());
        assertNotNull(s.topDialog());
        user("tick:id_checkbox", "click:同意");
        assertEquals(MainActivity.class, s.top().getClass());
        assertFalse(DataUtil.getFisrtTip(s.app));
        assertTrue(s.texts().contains("移除背景"));
    }
}
