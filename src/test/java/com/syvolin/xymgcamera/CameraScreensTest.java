/*
 * Drives the OCR, picture search, count and GIF screens through the Screens host, fed by system
 * properties. stubs.camera names the folder of the photo the camera returns, and stubs.cut gives
 * the crop as fractions of the image. Each test checks the outcome where the app leaves it: the
 * history and note databases, files on storage, the clipboard, outgoing intents, toasts and the
 * top screen. The base class's @After clears the stub properties and VIP state between tests.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Activity.AiPngActivity;
import com.syvolin.xymgcamera.Activity.ByWebViewActivity;
import com.syvolin.xymgcamera.Bean.NoteBean;
import com.syvolin.xymgcamera.Bean.NoteBeanSqlUtil;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.CameraTool.ToolCountResultActivity;
import com.syvolin.xymgcamera.CameraTool.ToolGifEditActivity;
import com.syvolin.xymgcamera.CameraTool.ToolGifResultActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.OCRText.OCRResultActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The OCR camera and its result screen, the picture search camera, and the Count / GIF screens by jump. */
public class CameraScreensTest extends AppTest {

    @Before
    public void agreed() {
        MyApp.getInstance().init();
    }

    @Test
    public void ocrCameraRotatesCropsRecognisesAndResultScreenActs() throws Exception {
        // the text lies on its side: one turn makes it upright; the crop keeps the middle 70 % of the height
        System.setProperty("stubs.camera", textImage("ocr", 800, 300, "HELLO WORLD", -90).getParent());
        // The app's rotate turns the 800x300 photo, drawn turned by -90, back to 800x300. The crop
        // rows 0.15 to 0.85 of 300 keep 210 rows, which the asserts below check.
        System.setProperty("stubs.cut", "0,0.15,1,0.85");
        start(new Intent(s.app, CameraEnum.OCR.getCls()));
        user("click:旋转", "click:裁剪", "click:识别");
        // waitFor keeps settling the host until the result screen is on top or 30 seconds pass.
        waitFor(() -> s.top() instanceof OCRResultActivity, 30000);

        List<HistoryBean> history = HistoryBeanSqlUtil.getInstance().searchByType(CameraEnum.OCR);
        assertEquals(1, history.size());
        HistoryBean record = history.get(0);
        assertTrue(record.getResult(), record.getResult().contains("HELLO WORLD"));
        // The recorded image is the rotated and cropped shot, not the stub photo.
        Bitmap shot = BitmapFactory.decodeFile(record.getImgPath());
        assertEquals(800, shot.getWidth());
        assertEquals(210, shot.getHeight());
        EditText text = s.top().findViewById(R.id.id_result);
        assertEquals(record.getResult(), text.getText().toString());

        user("click:复制");
        ClipboardManager cm = (ClipboardManager) s.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(record.getResult(), cm.getPrimaryClip().getItemAt(0).getText().toString());

        View img = s.top().findViewById(R.id.id_img);
        // Each click on 校对 toggles the image: the first hides it, the second shows it again.
        user("click:校对");
        assertEquals(View.GONE, img.getVisibility());
        user("click:校对");
        assertEquals(View.VISIBLE, img.getVisibility());

        text.setText("HELLO EDITED");
        // The edited text must survive the pause, stop, restart and resume cycle.
        s.stack.peek().pause().stop().restart().resume(); // the user leaves the app and comes back
        assertEquals("HELLO EDITED", text.getText().toString());
        user("click:分享");
        // The outgoing intent carries the actual share intent in EXTRA_INTENT, as a chooser does.
        Intent shared = lastOutside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("HELLO EDITED", shared.getStringExtra(Intent.EXTRA_TEXT));

        user("click:保存");
        ((EditText) s.topDialog().findViewById(R.id.id_edit)).setText("2024/05/01"); // no such folder
        user("click:确定");
        assertEquals("保存失败！", toast());
        user("click:保存");
        ((EditText) s.topDialog().findViewById(R.id.id_edit)).setText("ocr1");
        user("click:确定");
        // A save writes UTF-8 text to XYMGCamera/save/<name>.txt on external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "XYMGCamera/save/ocr1.txt");
        assertEquals("HELLO EDITED", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // 笔记 stores one note with the edited text and the record's image path, then leaves the
        // result screen.
        user("click:笔记");
        List<NoteBean> notes = NoteBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, notes.size());
        assertEquals("HELLO EDITED", notes.get(0).getNoteText());
        assertEquals(record.getImgPath(), notes.get(0).getImgPath());
        assertFalse(s.top() instanceof OCRResultActivity);
    }

    @Test
    public void ocrCameraWithoutTextFails() throws Exception {
        // An empty string draws nothing, so recognition has no text to find.
        System.setProperty("stubs.camera", textImage("blank", 800, 300, "", 0).getParent());
        start(new Intent(s.app, CameraEnum.OCR.getCls()));
        user("click:识别");
        // On failure no history record is written and the result screen never opens.
        waitFor(() -> "文字识别失败！".equals(toast()), 30000);
        assertEquals("文字识别失败！", toast());
        assertTrue(HistoryBeanSqlUtil.getInstance().searchByType(CameraEnum.OCR).isEmpty());
        assertFalse(s.top() instanceof OCRResultActivity);
    }

    @Test
    public void pictureSearchOpensSearchPageWithKeywordAndToastsWhenNothingIsRecognised() throws Exception {
        System.setProperty("stubs.camera", textImage("ai", 800, 300, "RED APPLE", 0).getParent());
        start(new Intent(s.app, AiPngActivity.class));
        waitFor(() -> s.top() instanceof ByWebViewActivity, 30000);
        // The keyword is form-encoded, so the space becomes '+'.
        assertTrue(s.top().getIntent().getStringExtra("url").endsWith("keyword=RED+APPLE"));

        user("back");
        // The screen keeps its working shot in the cache directory under a shot_ prefix, and
        // rotate and crop rewrite that file.
        File shot = s.app.getCacheDir().listFiles((d, n) -> n.startsWith("shot_"))[0];
        Bitmap before = BitmapFactory.decodeFile(shot.getPath());
        user("click:旋转");
        Bitmap turned = BitmapFactory.decodeFile(shot.getPath());
        // A turn swaps the sides: an 800x300 shot becomes 300x800.
        assertEquals(before.getHeight(), turned.getWidth());
        assertEquals(before.getWidth(), turned.getHeight());
        // a blank corner: nothing to recognise
        System.setProperty("stubs.cut", "0,0,0.2,0.2");
        user("click:裁剪");
        // Crop width is the turned width times 0.2, rounded; a 300-wide shot gives 60.
        assertEquals(Math.round(turned.getWidth() * 0.2f), BitmapFactory.decodeFile(shot.getPath()).getWidth());
        user("click:识别");
        waitFor(() -> "未能识别图片内容！".equals(toast()), 30000);
        assertEquals("未能识别图片内容！", toast());
        assertTrue(s.top() instanceof AiPngActivity);
        // The host must show no dialog once the answer has arrived.
        assertTrue(s.dialogs().isEmpty()); // the loading dialog closes with the answer
    }

    @Test
    public void countAndGifScreensByJump() throws Exception {
        // Source: 400x300 with three radius-30 discs at (80,80), (200,150) and (320,220); the
        // target is one such disc centred in 80x80.
        File src = image("three.png", 400, 300, 30, 80, 80, 200, 150, 320, 220);
        File target = image("one.png", 80, 80, 30, 40, 40);
        // both screens are reached from a tool screen of the tool home
        start(new Intent(s.app, com.syvolin.xymgcamera.BaseUI.MainActivity.class));
        ToolCountResultActivity.jump(s.top(), src.getPath(), target.getPath(), null);
        s.settle();
        // The screen first shows a count of 0, before any change to the bar.
        assertTrue(s.texts().contains("0个"));
        SeekBar bar = s.top().findViewById(R.id.id_seekbar);
        bar.setProgress(80);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to start the recount at 80.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> s.texts().contains("3个"), 20000);
        assertTrue(s.texts().contains("3个"));
        // a target cut from a blank corner is found nowhere, and the last count's marks go too
        System.setProperty("stubs.cut", "0,0,0.1,0.1");
        // round_img, then 重新选择, cuts a new target using the blank-corner cut set just above.
        user("click:round_img", "click:重新选择");
        waitFor(() -> s.texts().contains("0个"), 20000);
        // A tap on the mark view adds one mark by hand, giving 1个.
        CameraToolsTest.tapMiddle(s.top().findViewById(R.id.id_yy_mark_photoview));
        assertTrue(s.texts().contains("1个"));

        // A mutable list, since the edit screen receives it directly.
        List<String> frames = new ArrayList<>(Arrays.asList(src.getPath(), target.getPath()));
        ToolGifEditActivity.jump(s.top(), null, frames);
        s.settle();
        user("click:开始合成");
        waitFor(() -> s.top() instanceof ToolGifResultActivity, 20000);
        List<HistoryBean> gifs = HistoryBeanSqlUtil.getInstance().searchByType(CameraEnum.Gif);
        assertEquals(1, gifs.size());
        File gif = new File(gifs.get(0).getImgPath());
        // A GIF file starts with the six ASCII bytes GIF89a.
        byte[] head = Arrays.copyOf(Files.readAllBytes(gif.toPath()), 6);
        assertEquals("GIF89a", new String(head, StandardCharsets.US_ASCII));
        assertTrue(s.texts().contains("路径：\n" + gif.getPath()));
    }

    @Test
    public void countResultByJumpClosesAfterTheProcessWasKilled() throws Exception {
        // The three static fields are cleared before the start. A null top screen means the screen
        // finished itself for lack of its data.
        assertNull(startAfterProcessKilled(ToolCountResultActivity.class, "srcPath", "targetPath", "allTargetList"));
    }

    @Test
    public void gifEditByJumpKeepsTheDraggedOrder() throws Exception {
        start(new Intent(s.app, com.syvolin.xymgcamera.BaseUI.MainActivity.class));
        // A copy, so dragging and deleting frames leave the shared GifTest.FRAMES list as it was.
        List<String> frames = new ArrayList<>(GifTest.FRAMES);
        ToolGifEditActivity.jump(s.top(), null, frames);
        s.settle();
        GifTest.dragDeleteAndMerge(this, frames);
    }
}
