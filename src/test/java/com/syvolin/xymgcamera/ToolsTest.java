/*
 * Runs each tool of the list end to end. pick() reaches the list once per test and feeds a photo
 * through the gallery stub. shownResult() waits for BigImgActivity, then checks that exactly one
 * DrawBean was saved and that the screen shows its file, whose single pixels the tests then assert
 * on. The OCR tool instead ends in OCRResultActivity or a failure toast, and gets longer waits.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.syvolin.xymgcamera.Activity.BigImgActivity;
import com.syvolin.xymgcamera.Bean.DrawBean;
import com.syvolin.xymgcamera.Bean.DrawBeanSqlUtil;
import com.syvolin.xymgcamera.Tool.OCR.OCRResultActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Each tool of the list, from a photo picked in the gallery to its result screen. */
public class ToolsTest extends AppTest {

    /** Second launch inside the trial, then the tool's row and 选择图片 with {@code photo} in the gallery. */
    private void pick(String tool, File photo) throws Exception {
        // Only the first pick in a test launches the app; later picks start from whatever screen
        // the test left on top.
        if (s.top() == null) {
            installedMinutesAgo(5);
            secondLaunch();
        }
        // The gallery stub is given the photo's directory, not the file.
        System.setProperty("stubs.gallery", photo.getParent());
        user("click:" + tool, "click:选择图片");
    }

    /** The result shown in BigImgActivity: the one stored record's file, decoded. */
    private Bitmap shownResult() throws Exception {
        waitFor(() -> s.top() instanceof BigImgActivity, 5000);
        assertEquals(BigImgActivity.class, s.top().getClass());
        List<DrawBean> saved = DrawBeanSqlUtil.getInstance().searchAllRange();
        assertEquals(1, saved.size());
        String path = s.top().getIntent().getStringExtra("path");
        // The stored record's drawID is the same string as the path extra, and that path is what
        // gets decoded.
        assertEquals(saved.get(0).getDrawID(), path);
        assertNotNull(((ImageView) s.top().findViewById(R.id.photo_view)).getDrawable());
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void removeBgSavesTransparentBackground() throws Exception {
        pick("移除背景", image("photo.png", 200, 200, 50, 100, 100));
        Bitmap out = shownResult();
        // A corner pixel comes out fully transparent while the centre stays black.
        assertEquals(0, Color.alpha(out.getPixel(5, 5)));
        assertEquals(Color.BLACK, out.getPixel(100, 100));
    }

    /** The photo is turned upright by its EXIF orientation first; transpose keeps the top-left corner. */
    @Test
    public void removeBgTurnsPhotoUprightFirst() throws Exception {
        File photo = image("photo.png", 200, 100, 30, 50, 50);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_TRANSPOSE));
        exif.saveAttributes();
        pick("移除背景", photo);
        Bitmap out = shownResult();
        // Transposing swaps width and height, so the 200 by 100 photo comes out 100 wide and 200
        // tall, and (50, 150) is transparent.
        assertEquals(100, out.getWidth());
        assertEquals(Color.BLACK, out.getPixel(50, 50));
        assertEquals(0, Color.alpha(out.getPixel(50, 150)));
    }

    @Test
    public void blurBgSavesBlurredBackground() throws Exception {
        pick("背景模糊", image("photo.png", 200, 200, 50, 100, 100));
        Bitmap out = shownResult();
        // white background 10px above the disc: opaque, darkened by the blur; the disc itself is kept
        assertEquals(255, Color.alpha(out.getPixel(100, 40)));
        assertTrue(Color.red(out.getPixel(100, 40)) < 240);
        assertEquals(Color.BLACK, out.getPixel(100, 100));
    }

    @Test
    public void magicRemoveNeedsVipThenErases() throws Exception {
        File photo = image("photo.png", 200, 200, 20, 100, 100);
        pick("物品擦除", photo);
        // Without VIP the tool shows the member prompt, and no result screen opens.
        assertTrue(s.texts().contains("此功能需要会员才可以支持哦！"));
        assertFalse(s.top() instanceof BigImgActivity);
        user("back");
        // With VIP the same photo goes through, and the centre pixel comes out white.
        setVip(true);
        pick("物品擦除", photo);
        Bitmap out = shownResult();
        assertEquals(Color.WHITE, out.getPixel(100, 100));

        user("back");
        File broken = new File(s.app.getExternalFilesDir(null), "broken/photo.png");
        broken.getParentFile().mkdirs();
        // Three bytes that are not an image make the tool fail with the read-failure toast and
        // stay off the result screen.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        pick("物品擦除", broken);
        assertEquals("处理失败：图片读取失败", toast());
        assertFalse(s.top() instanceof BigImgActivity);
    }

    @Test
    public void extractTextShowsRecognisedTextAndImage() throws Exception {
        pick("提取文字", textImage("ocr", 480, 160, "HELLO", 0));
        // Waits up to 15 seconds, until the result screen has also set its image.
        waitFor(() -> s.top() instanceof OCRResultActivity
                && ((ImageView) s.top().findViewById(R.id.id_img)).getDrawable() != null, 15000);
        assertEquals(OCRResultActivity.class, s.top().getClass());
        assertTrue(((EditText) s.top().findViewById(R.id.id_result)).getText().toString().contains("HELLO"));
        assertNotNull(((ImageView) s.top().findViewById(R.id.id_img)).getDrawable());
    }

    @Test
    public void extractTextWithoutTextFails() throws Exception {
        pick("提取文字", textImage("ocr", 480, 160, "", 0));
        // An image with no text fails with a toast and never opens the result screen.
        waitFor(() -> "文字识别失败！".equals(toast()), 15000);
        assertEquals("文字识别失败！", toast());
        assertFalse(s.top() instanceof OCRResultActivity);
    }
}
