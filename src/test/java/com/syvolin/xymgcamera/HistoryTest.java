/*
 * Checks the history list and the big image screen against the records DrawBeanSqlUtil keeps.
 * saved() stores a one-colour bitmap and returns addBitmap's string, which the tests use both as
 * the record id and as the file path. records() lists the ids of the stored records. Each test
 * saves results after secondLaunch, opens a screen, and compares grid counts, shown bitmap sizes,
 * records and files on disk.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.syvolin.xymgcamera.Activity.BigImgActivity;
import com.syvolin.xymgcamera.Bean.DrawBean;
import com.syvolin.xymgcamera.Bean.DrawBeanSqlUtil;
import com.syvolin.xymgcamera.History.HistoryListActivity;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The history list and the big image screen; the DrawBean path/id round trip and showSureDialog's left/right buttons. */
public class HistoryTest extends AppTest {

    /** A saved result, as the tools save it: w x h in one colour. */
    private static String saved(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // The returned string is compared with getDrawID and also opened as a File, so it serves
        // as both id and path.
        return DrawBeanSqlUtil.getInstance().addBitmap(b);
    }

    private static List<String> records() {
        List<String> ids = new ArrayList<>();
        // Only size and membership are checked on this list, never its order.
        for (DrawBean b : DrawBeanSqlUtil.getInstance().searchAllRange()) ids.add(b.getDrawID());
        return ids;
    }

    private GridView grid() {
        return s.top().findViewById(R.id.id_grid_view);
    }

    /** Bitmap shown by the big image screen. */
    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) s.top().findViewById(R.id.photo_view)).getDrawable()).getBitmap();
    }

    @Test
    public void historyShowsNewestFirstAndTapOpensThatResult() throws Exception {
        secondLaunch(); // the tool list; MyApp.init() has run
        // The two sizes differ so that the shown width, 50, tells which result was opened.
        String older = saved(40, 30);
        String newer = saved(50, 20);
        user("click:历史");
        assertEquals(HistoryListActivity.class, s.top().getClass());
        assertEquals(2, grid().getCount());
        // Child 0 is the later save, which proves newest-first order.
        grid().getChildAt(0).performClick();
        s.settle();
        assertEquals(BigImgActivity.class, s.top().getClass());
        assertEquals(newer, s.top().getIntent().getStringExtra("path"));
        assertEquals(50, shown().getWidth());
        // round trip: the path the history hands over is the record's id, so delete removes that record
        user("click:bt_del");
        assertEquals(HistoryListActivity.class, s.top().getClass());
        assertEquals(List.of(older), records());
        // The delete removes the image file as well as the record.
        assertFalse(new File(newer).exists());
        assertEquals(1, grid().getCount());
    }

    @Test
    public void clearAllOnlyAfterConfirmThenEmptyState() throws Exception {
        secondLaunch();
        String one = saved(40, 30);
        saved(50, 20);
        user("click:历史");
        assertFalse(s.texts().contains("暂无历史记录"));
        user("click:清空");
        assertTrue(s.texts().contains("您是否要清空所有历史记录么？"));
        user("click:取消");                                  // left: result(false) keeps everything
        assertNull(s.topDialog());
        assertEquals(2, records().size());
        user("click:清空", "click:确定");                   // right: result(true) clears
        assertTrue(records().isEmpty());
        // Clearing also deletes the saved files.
        assertFalse(new File(one).exists());
        assertTrue(s.texts().contains("暂无历史记录"));
        assertEquals(0, grid().getCount());
    }

    @Test
    public void bigImageShowsSharesAndDeletesItsRecord() throws Exception {
        secondLaunch();
        saved(40, 30);
        String id = saved(50, 20);
        // as MainActivity.saveBitmapHistory opens it after a tool saved its result
        start(new Intent(s.app, BigImgActivity.class).putExtra("path", id));
        assertEquals(50, shown().getWidth());
        assertEquals(20, shown().getHeight());
        user("click:bt_share");
        Intent chooser = lastOutside();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The share hands over a content uri from the app's FileProvider authority rather than a
        // file path.
        assertEquals(s.app.getPackageName() + ".fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(id).getName()));
        user("click:bt_del");
        assertEquals(1, records().size());
        assertFalse(records().contains(id));
        assertFalse(new File(id).exists());
        // Deleting also closes the big image screen.
        assertFalse(s.top() instanceof BigImgActivity);
    }
}
