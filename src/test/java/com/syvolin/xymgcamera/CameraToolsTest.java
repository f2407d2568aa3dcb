package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.Camera.CameraBigActivity;
import com.syvolin.xymgcamera.Camera.CameraCountActivity;
import com.syvolin.xymgcamera.Camera.CameraMirrorActivity;
import com.syvolin.xymgcamera.CameraTool.ToolMirrorResultActivity;
import com.syvolin.xymgcamera.Carton.CameraCartonActivity;
import com.syvolin.xymgcamera.Carton.CartonActivity;
import com.syvolin.xymgcamera.Count.CountResultActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The count, mirror, magnifier and cartoon camera tools, from their camera screens. */
public class CameraToolsTest extends AppTest {

    @Before
    public void appReady() {
        MyApp.getInstance().init();
    }

    /** The count on an image with known copies of a shape. */
    @Test
    public void countFindsTheCopiesAndSeekBarRecounts() throws Exception {
        // five discs of radius 30 and one smaller disc, which looks alike only at a low similarity
        File photo = image("count.png", 400, 300, 30, 80, 80, 200, 80, 320, 80, 80, 220, 200, 220);
        addDisc(photo, 320, 220, 18);
        System.setProperty("stubs.camera", photo.getParent());
        System.setProperty("stubs.cut", "0.1,0.1333,0.3,0.4"); // around the disc at (80, 80)
        start(new Intent(s.app, CameraCountActivity.class));
        assertTrue(s.texts().contains(CameraEnum.Count.getTip()));
        user("click:id_camera_shot");
        waitFor(() -> s.top() instanceof CountResultActivity && s.texts().contains("5个"), 10000);
        assertTrue(s.texts().contains("5个"));
        assertTrue(s.texts().contains("相似度：80%"));

        slide(s.top().findViewById(R.id.id_seekbar), 30);
        waitFor(() -> s.texts().contains("6个"), 10000);
        assertTrue(s.texts().contains("6个"));
        assertTrue(s.texts().contains("相似度：30%"));
        assertEquals(30, DataUtil.getCountLikeNum(s.app));

        // a target cut from a blank corner is found nowhere, and the last count's marks go too
        System.setProperty("stubs.cut", "0,0,0.1,0.1");
        user("click:round_img", "click:重新选择");
        waitFor(() -> s.texts().contains("0个"), 10000);
        tapMiddle(s.top().findViewById(R.id.id_yy_mark_photoview)); // the user adds one mark
        assertTrue(s.texts().contains("1个"));
    }

    /** Back after the process was killed in the background, the result screen has no photo and closes. */
    @Test
    public void countResultClosesAfterTheProcessWasKilled() throws Exception {
        assertNull(startAfterProcessKilled(CountResultActivity.class, "srcPath", "targetPath", "allTargetList"));
    }

    /** The photo flipped left-right, saved, recorded in history (Mirror) and shown. */
    @Test
    public void mirrorFlipsSavesAndRecords() throws Exception {
        File photo = image("m.png", 200, 100, 10, 30, 50);
        System.setProperty("stubs.camera", photo.getParent());
        start(new Intent(s.app, CameraMirrorActivity.class));
        user("click:id_camera_shot");
        assertEquals(ToolMirrorResultActivity.class, s.top().getClass());

        List<HistoryBean> history = HistoryBeanSqlUtil.getInstance().searchByType(CameraEnum.Mirror);
        assertEquals(1, history.size());
        Bitmap saved = BitmapFactory.decodeFile(history.get(0).getImgPath());
        assertEquals(200, saved.getWidth());
        assertEquals(Color.BLACK, saved.getPixel(170, 50)); // the disc at x 30 is now at x 170
        assertEquals(Color.WHITE, saved.getPixel(30, 50));
        assertTrue(shown().sameAs(saved));

        user("click:id_save");
        assertEquals("已保存到相册！", toast());
    }

    /** The centre half enlarged to the photo's size, in the same result screen. */
    @Test
    public void magnifierShowsTheCentreEnlarged() throws Exception {
        File photo = image("b.png", 200, 100, 10, 100, 50);
        System.setProperty("stubs.camera", photo.getParent());
        start(new Intent(s.app, CameraBigActivity.class));
        user("click:id_camera_shot");
        assertEquals(ToolMirrorResultActivity.class, s.top().getClass());
        Bitmap big = shown();
        assertEquals(200, big.getWidth());
        assertEquals(100, big.getHeight());
        assertEquals(Color.BLACK, big.getPixel(115, 50)); // radius 10 became 20
        assertEquals(Color.WHITE, big.getPixel(125, 50));
        assertEquals(0, HistoryBeanSqlUtil.getInstance().searchByType(CameraEnum.Mirror).size());
    }

    /** The cartoon is shown and saved into the chosen folder. */
    @Test
    public void cartoonShownAndSavedIntoChosenFolder() throws Exception {
        File photo = image("c.png", 200, 200, 50, 100, 100);
        System.setProperty("stubs.camera", photo.getParent());
        File folder = new File(s.app.getExternalFilesDir(null), "chosen");
        System.setProperty("stubs.folder", folder.getPath());
        start(new Intent(s.app, CameraCartonActivity.class));
        user("click:id_camera_shot");
        assertEquals(CartonActivity.class, s.top().getClass());
        waitFor(() -> s.texts().contains("处理成功！"), 10000);
        assertTrue(s.texts().contains("处理成功！"));
        s.stack.peek().recreate(); // the phone is turned: the screen starts again
        waitFor(() -> s.texts().contains("处理成功！"), 10000);
        assertTrue(s.texts().contains("处理成功！"));
        assertNotNull(((ImageView) s.top().findViewById(R.id.img_des)).getDrawable());

        Activity carton = s.top();
        user("click:保存");
        assertEquals("保存成功！", toast());
        assertTrue(carton.isFinishing());
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(200, saved.getWidth());
    }

    /** A photo that can't be read ends in the failure toast and the screen closes. */
    @Test
    public void cartoonFailureCloses() throws Exception {
        File dir = new File(s.app.getExternalFilesDir(null), "broken");
        dir.mkdirs();
        Files.write(new File(dir, "bad.png").toPath(), "not an image".getBytes());
        System.setProperty("stubs.camera", dir.getPath());
        start(new Intent(s.app, CameraCartonActivity.class));
        user("click:id_camera_shot");
        Activity carton = s.top();
        assertEquals(CartonActivity.class, carton.getClass());
        waitFor(() -> carton.isFinishing() || carton.isDestroyed(), 10000);
        assertTrue(carton.isFinishing() || carton.isDestroyed());
        assertEquals("处理失败,请稍候再试", toast());
        assertNull(s.top());
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) s.top().findViewById(R.id.id_photoview)).getDrawable()).getBitmap();
    }

    /** A user's tap on the bar at the place of {@code progress}. */
    static void slide(SeekBar bar, int progress) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * progress / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A user's tap on the middle of {@code v}. */
    static void tapMiddle(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    private static void addDisc(File png, int x, int y, int r) throws Exception {
        Bitmap b = BitmapFactory.decodeFile(png.getPath()).copy(Bitmap.Config.ARGB_8888, true);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        new Canvas(b).drawCircle(x, y, r, p);
        write(b, png);
    }
}
