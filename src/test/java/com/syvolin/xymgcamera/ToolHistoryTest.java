/*
 * Drives the history tab of the tool home and ImgPreActivity through the UI, seeding records
 * straight into HistoryBeanSqlUtil or DrawBeanSqlUtil before the screen starts, then checking what
 * is shown, what is left in the database and what is on disk. The private helpers at the bottom
 * all resolve their views through page(). As a result, row counts, row texts and row taps follow
 * whichever history page is currently selected in the pager.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.BaseUI.MainActivity;
import com.syvolin.xymgcamera.Bean.DrawBean;
import com.syvolin.xymgcamera.Bean.DrawBeanSqlUtil;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.History.ImgPreActivity;
import com.syvolin.xymgcamera.OCRText.OCRResultActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The history tab of the tool home (records per type, delete of the tapped row) and ImgPreActivity. */
public class ToolHistoryTest extends AppTest {

    @Before
    public void agreed() {
        // Called before each test; the tests then start MainActivity or ImgPreActivity directly
        // rather than through the launcher.
        MyApp.getInstance().init();
    }

    @Test
    public void historyTabShowsRecordsPerTypeWithMenuAndOpensThem() throws Exception {
        File mirror = image("mirror.png", 200, 100, 20, 50, 50);
        // Only the OCR record carries text, "HELLO", which the OCR result screen shows at the end
        // of the test.
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(CameraEnum.Mirror, mirror.getPath(), null, ""));
        HistoryBean ocr = new HistoryBean(CameraEnum.OCR, image("ocr.png", 200, 100, 20, 50, 50).getPath(), null, "HELLO");
        HistoryBeanSqlUtil.getInstance().add(ocr);
        start(new Intent(s.app, MainActivity.class));
        user("click:历史");

        // Mirror's page is shown first and lists only its own record, so the OCR record is not
        // counted here.
        assertEquals(1, rows().getChildCount());
        assertTrue(pageTexts().contains(CameraEnum.Mirror.getName()));
        longPressRow(0);
        user("click:裁剪图片");
        // Cropping rewrites the file in place: the 200 by 100 image reads back as 100 by 50.
        Bitmap cropped = BitmapFactory.decodeFile(mirror.getPath());
        assertEquals(100, cropped.getWidth());
        assertEquals(50, cropped.getHeight());
        longPressRow(0);
        user("click:分享图片");
        // The share goes out as a chooser whose EXTRA_INTENT carries a content scheme Uri for the
        // same file name.
        Intent shared = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("mirror.png"));
        tapRow(0);
        // Tapping the row opens a dialog holding the image; its intrinsic width of 100 shows the
        // preview reads the cropped file.
        ImageView big = (ImageView) ((ViewGroup) s.topDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(100, big.getDrawable().getIntrinsicWidth());

        // The 合成Gif page has no records and shows the empty text, while the 文字提取 page lists the
        // OCR record.
        user("back", "click:合成Gif");
        assertTrue(pageTexts().contains("暂无记录"));
        user("click:文字提取");
        assertFalse(pageTexts().contains("暂无记录"));
        tapRow(0);
        assertTrue(s.top() instanceof OCRResultActivity);
        // The tapped row's historyID travels as an extra, and the result screen shows the stored
        // text.
        assertEquals(ocr.getHistoryID(), s.top().getIntent().getStringExtra("historyID"));
        assertTrue(s.texts().contains("HELLO"));
    }

    @Test
    public void deleteRemovesTheTappedRowAndTheLastDeleteShowsTheEmptyView() throws Exception {
        // ids keeps insertion order, oldest first, so it can be compared with the database after a
        // delete.
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            HistoryBean bean = new HistoryBean(CameraEnum.Mirror, image("m" + i + ".png", 60, 60, 10, 30, 30).getPath(), null, "");
            // Distinct times make the order predictable: the list shows newest first, so the rows
            // read 03, 02, 01.
            bean.setTime("2024-01-0" + i + " 10:00:00");
            HistoryBeanSqlUtil.getInstance().add(bean);
            ids.add(bean.getHistoryID());
        }
        start(new Intent(s.app, MainActivity.class));
        user("click:历史");
        assertEquals(List.of("2024-01-03 10:00:00", "2024-01-02 10:00:00", "2024-01-01 10:00:00"), times());

        // Row 1 is the middle record, dated 01-02; after the confirm the rows read 03 then 01, and
        // the database returns ids 2 and 0 in that same newest-first order.
        longPressRow(1);
        user("click:删除记录", "click:确定删除");
        assertEquals(List.of("2024-01-03 10:00:00", "2024-01-01 10:00:00"), times());
        List<String> left = new ArrayList<>();
        for (HistoryBean bean : HistoryBeanSqlUtil.getInstance().searchByType(CameraEnum.Mirror)) left.add(bean.getHistoryID());
        assertEquals(List.of(ids.get(2), ids.get(0)), left);

        // Each pass deletes the current top row, so two passes empty the list; the empty view
        // appears only after the last one.
        for (int i = 0; i < 2; i++) {
            longPressRow(0);
            user("click:删除记录", "click:确定删除");
        }
        assertTrue(HistoryBeanSqlUtil.getInstance().searchByType(CameraEnum.Mirror).isEmpty());
        assertEquals(0, rows().getChildCount());
        assertTrue(pageTexts().contains("暂无记录"));
    }

    @Test
    public void imagePreviewPagesSavedResultsAndActsOnTheShownOne() throws Exception {
        // Three blank bitmaps of 100 by 50, 200 by 100 and 300 by 150 are saved; paths keeps them
        // in save order.
        List<String> paths = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            paths.add(DrawBeanSqlUtil.getInstance().addBitmap(Bitmap.createBitmap(100 * i, 50 * i, Bitmap.Config.ARGB_8888)));
        }
        // newest first: position 1 is the second result saved
        String shown = paths.get(1);
        start(new Intent(s.app, ImgPreActivity.class).putExtra("position", 1));
        s.stack.peek().recreate(); // turned: the pages come back from the saved state
        s.settle();
        // Position 1 of three shows as (2/3), and the file's path is one of the visible texts.
        assertTrue(s.texts().contains("(2/3)"));
        assertTrue(s.texts().contains(shown));

        user("click:id_rotate");
        // Rotation writes back to the file: the 200 by 100 result reads back as 100 by 200.
        Bitmap turned = BitmapFactory.decodeFile(shown);
        assertEquals(100, turned.getWidth());
        assertEquals(200, turned.getHeight());

        // The mark property gives fractions of the image. The asserts below check its red outline,
        // and check that a pixel inside it (40, 80) and one outside it (80, 160) keep the rotated
        // image's colours.
        System.setProperty("stubs.mark", "0.2,0.2,0.6,0.6");
        user("click:id_edit");
        Bitmap marked = BitmapFactory.decodeFile(shown);
        assertEquals(Color.RED, marked.getPixel(20, 100)); // the mark's left edge: x 20, y 40..120
        assertEquals(Color.RED, marked.getPixel(40, 119));
        assertEquals(turned.getPixel(40, 80), marked.getPixel(40, 80));
        assertEquals(turned.getPixel(80, 160), marked.getPixel(80, 160));

        user("click:id_share");
        Intent shared = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(new File(shown).getName()));

        user("click:id_save");
        assertEquals("已保存到系统相册", toast());
        // Saving to the gallery ends with a media-scanner broadcast as the last one sent.
        List<Intent> broadcasts = shadowOf(s.app).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

        View bars = s.top().findViewById(R.id.id_top_layout);
        // Each tap on the photo toggles the top bars between gone and visible.
        user("click:id_yy_photoview");
        assertEquals(View.GONE, bars.getVisibility());
        user("click:id_yy_photoview");
        assertEquals(View.VISIBLE, bars.getVisibility());

        // Deleting the shown result removes its record and its file; the two results left keep
        // newest-first order, and the counter drops to (1/2).
        user("click:id_del");
        List<String> left = new ArrayList<>();
        for (DrawBean bean : DrawBeanSqlUtil.getInstance().searchAllRangeDes()) left.add(bean.getImgPath());
        assertEquals(List.of(paths.get(2), paths.get(0)), left);
        assertFalse(new File(shown).exists());
        assertTrue(s.texts().contains("(1/2)"));
    }

    /** The current page of the history tab. */
    private View page() {
        // The pager's adapter is asked for the fragment at the current item, and that fragment's
        // view is returned.
        ViewPager pager = s.top().findViewById(R.id.id_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private List<String> pageTexts() {
        List<String> out = new ArrayList<>();
        s.texts(page(), out);
        return out;
    }

    private RecyclerView rows() {
        return page().findViewById(R.id.id_recycleview);
    }

    private List<String> times() {
        List<String> out = new ArrayList<>();
        // Reads the id_detail text of each laid-out row in child order; the tests use these texts
        // as the record times.
        for (int i = 0; i < rows().getChildCount(); i++) {
            out.add(((TextView) rows().getChildAt(i).findViewById(R.id.id_detail)).getText().toString());
        }
        return out;
    }

    private void longPressRow(int i) throws Exception {
        // The long press opens the row menu whose entries the callers click next.
        rows().getChildAt(i).performLongClick();
        s.settle();
    }

    private void tapRow(int i) throws Exception {
        rows().getChildAt(i).performClick();
        s.settle();
    }
}
