/*
 * Checks the GIF tool end to end, and also the encoder on its own. Shots taken on the camera
 * screen go through the edit screen, where delay, width and order are set, into a file that is
 * recorded in the history table and shown on the result screen. The nested Gif parser reads that
 * file's header and blocks to check frame count, size, delays and looping. dragDeleteAndMerge is
 * static and takes an AppTest, so it can run on any edit screen already on top.
 */
package com.syvolin.xymgcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.syvolin.xymgcamera.AD.MyApp;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBean;
import com.syvolin.xymgcamera.Bean.SQL.HistoryBeanSqlUtil;
import com.syvolin.xymgcamera.CameraTool.GitCore.GifMakeUtil;
import com.syvolin.xymgcamera.CameraTool.ToolGifResultActivity;
import com.syvolin.xymgcamera.Enum.CameraEnum;
import com.syvolin.xymgcamera.Gif.CameraGitActivity;
import com.syvolin.xymgcamera.Gif.GifEditActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Shots -> GIF edit -> a real GIF file, recorded and shown; the file is a decodable GIF. */
public class GifTest extends AppTest {

    @Test
    public void shotsBecomeAGifWithTheChosenDelayAndWidth() throws Exception {
        MyApp.getInstance().init();
        File a = image("a.png", 200, 100, 20, 50, 50);
        image("b.png", 200, 100, 20, 150, 50);
        // a's folder is handed over under stubs.camera; the three shots below come back as a, b,
        // a.
        System.setProperty("stubs.camera", a.getParent());
        start(new Intent(s.app, CameraGitActivity.class));
        assertTrue(s.texts().contains(CameraEnum.Gif.getTip()));
        user("click:id_camera_finish");
        // Finishing with no shots only shows a toast and keeps the camera screen.
        assertEquals("请至少选择一张图片", toast());
        assertEquals(CameraGitActivity.class, s.top().getClass());

        user("click:id_camera_shot", "click:id_camera_shot", "click:id_camera_shot"); // a, b, a
        assertTrue(s.texts().contains("完成（已拍3张）"));
        user("click:id_camera_finish");
        assertEquals(GifEditActivity.class, s.top().getClass());
        // A progress of 25 shows as 2.5 seconds, so the bar counts tenths of a second. The file
        // stores hundredths, which gives 250 per frame.
        CameraToolsTest.slide(s.top().findViewById(R.id.id_seekbar), 25);
        SeekBar widthBar = s.top().findViewById(R.id.id_width_seekbar);
        CameraToolsTest.slide(widthBar, 100);
        // The width is read back from the bar rather than taken as 100, and every later check uses
        // that read value.
        int width = widthBar.getProgress();
        assertTrue(s.texts().contains("2.5秒"));
        assertTrue(s.texts().contains(width + "像素"));
        user("click:开始合成");
        // The merge finishes off the main thread, so the test polls for the result screen for up
        // to 10 seconds.
        waitFor(() -> s.top() instanceof ToolGifResultActivity, 10000);
        assertEquals(ToolGifResultActivity.class, s.top().getClass());

        List<HistoryBean> history = HistoryBeanSqlUtil.getInstance().searchByType(CameraEnum.Gif);
        assertEquals(1, history.size());
        // One history record lists all three shots, a repeat included.
        assertEquals(3, history.get(0).getImgList().size());
        File gif = new File(history.get(0).getImgPath());
        assertTrue(s.texts().contains("路径：\n" + gif.getPath()));
        Gif g = Gif.parse(Files.readAllBytes(gif.toPath()));
        assertEquals(3, g.frames.size());
        assertEquals(Arrays.asList(250, 250, 250), g.delays); // 2.5 s in 1/100 s
        assertEquals(width, g.width);
        Bitmap first = BitmapFactory.decodeFile(gif.getPath());
        assertEquals(width, first.getWidth());
        // BitmapFactory decodes only the first frame. With width w, the pixels at w/4 and 3w/4 on
        // the middle row tell which side the disc is on, so frame a must come first.
        assertTrue(dark(first.getPixel(width / 4, first.getHeight() / 2)));       // frame a: disc on the left
        assertTrue(!dark(first.getPixel(width * 3 / 4, first.getHeight() / 2)));
        // The result screen shows the file as a Glide GifDrawable with all three frames.
        assertEquals(3, ((GifDrawable) ((ImageView) s.top().findViewById(R.id.id_img)).getDrawable()).getFrameCount());
    }

    /** Frames of different sizes are centred on one canvas of the largest size, scaled to the width. */
    @Test
    public void gifFramesShareOneSizeAndTheDelay() throws Exception {
        String red = png("red.png", 800, 600, Color.RED), blue = png("blue.png", 400, 900, Color.BLUE);
        // A 120 ms delay becomes 12 hundredths. The canvas takes the largest sides, 800 wide and
        // 900 high, and is scaled to width 400, giving 400 x 450.
        String path = GifMakeUtil.createGif("rule.gif", Arrays.asList(red, blue), 120, 400);
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        assertEquals("GIF89a", new String(bytes, 0, 6, "US-ASCII"));
        Gif g = Gif.parse(bytes);
        assertEquals(400, g.width);
        assertEquals(450, g.height);
        assertEquals(Arrays.asList(12, 12), g.delays);
        for (int[] f : g.frames) assertEquals("[400, 450]", Arrays.toString(f));
        assertTrue(g.loopsForever);
        Bitmap first = BitmapFactory.decodeFile(path);
        // Red scales to 400 x 300 and is centred on the 450-high canvas, covering rows 75 to 374.
        // So (200, 225) is red and (200, 10) is white.
        assertEquals(Color.RED, first.getPixel(200, 225));
        assertEquals(Color.WHITE, first.getPixel(200, 10)); // 600 high on the 900 canvas: white above
    }

    /** Five frames that can't be read (their files are gone). */
    static final List<String> FRAMES = Arrays.asList("/gone/a.png", "/gone/b.png", "/gone/c.png", "/gone/d.png", "/gone/e.png");

    @Test
    public void dragsKeepTheShownOrderAndAFailedMergeClosesTheLoading() throws Exception {
        MyApp.getInstance().init();
        // A mutable copy is passed because the edit screen works on this same list object; the
        // checks after each drag read it directly.
        List<String> frames = new ArrayList<>(FRAMES);
        GifEditActivity.jump(s.app, null, frames);
        s.settle();
        dragDeleteAndMerge(this, frames);
    }

    /** On the GIF edit screen on top, which shows {@code list}: the five {@link #FRAMES} and the add tile. */
    static void dragDeleteAndMerge(AppTest t, List<String> list) throws Exception {
        RecyclerView grid = t.s.top().findViewById(R.id.id_swip_recycleview);
        String a = FRAMES.get(0), b = FRAMES.get(1), c = FRAMES.get(2), d = FRAMES.get(3), e = FRAMES.get(4);
        // Moving position 4 to 1 shifts b, c and d right by one; the empty string is the add tile
        // and stays last.
        drag(grid, 4, 1); // e one row up, onto b
        assertEquals(Arrays.asList(a, e, b, c, d, ""), list);
        // Both moves that involve the add tile at position 5 are refused, so the list is
        // unchanged.
        drag(grid, 4, 5); // d onto the add tile
        drag(grid, 5, 0); // the add tile onto a
        assertEquals(Arrays.asList(a, e, b, c, d, ""), list);
        t.s.settle();
        // Settled first so the holders match the new order; position 1 now holds e.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_del).performClick(); // e's delete
        assertEquals(Arrays.asList(a, b, c, d, ""), list);

        t.user("click:开始合成");
        // Every frame file is missing, so the merge fails with this toast. No dialog may remain
        // afterwards, which means the loading dialog was closed.
        t.waitFor(() -> "合成失败！".equals(toast()), 10000);
        assertEquals("合成失败！", toast());
        assertTrue(t.s.dialogs().isEmpty());
    }

    /** A drag in the grid reaching the tile at {@code to}, as the grid's touch helper reports it. */
    private static void drag(RecyclerView grid, int from, int to) throws Exception {
        // The private move listener of SwipeMenuRecyclerView is called directly, as its touch
        // helper would call it during a drag, with no touch events needed.
        Field listener = SwipeMenuRecyclerView.class.getDeclaredField("mMoveListener");
        listener.setAccessible(true);
        ((OnItemMoveListener) listener.get(grid)).onItemMove(grid.findViewHolderForAdapterPosition(from),
                grid.findViewHolderForAdapterPosition(to));
    }

    private static boolean dark(int c) {
        // The sum of the three channels ranges from 0 to 765; anything under 150 counts as dark.
        return Color.red(c) + Color.green(c) + Color.blue(c) < 150;
    }

    private String png(String name, int w, int h, int colour) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return write(b, new File(s.app.getCacheDir(), name)).getPath();
    }

    /** The blocks of a GIF file: logical screen, image descriptors (0x2C) and graphic control delays. */
    static class Gif {
        int width, height;
        boolean loopsForever;
        final List<int[]> frames = new ArrayList<>();
        final List<Integer> delays = new ArrayList<>();

        /**
         * The 6-byte header plus the 7-byte logical screen descriptor end at 13. The width is at
         * 6, the height at 8, and the packed flags at 10 say how large a global colour table
         * follows.
         */
        static Gif parse(byte[] b) {
            assertEquals("GIF89a", new String(b, 0, 6, java.nio.charset.StandardCharsets.US_ASCII));
            Gif g = new Gif();
            g.width = u16(b, 6);
            g.height = u16(b, 8);
            int pos = 13 + table(b[10]);
            while (true) {
                int kind = b[pos] & 0xFF;
                // 0x3B is the trailer; reaching it ends the parse.
                if (kind == 0x3B) return g;
                if (kind == 0x21) {
                    int label = b[pos + 1] & 0xFF;
                    // In a graphic control extension, byte pos+2 is its size 4 and pos+3 the
                    // flags, so the delay sits at pos+4 in hundredths of a second.
                    if (label == 0xF9) g.delays.add(u16(b, pos + 4));
                    // An application extension has an 11-byte identifier at pos+3. Its data
                    // sub-block of size 3 starts at pos+14, so the loop count is at pos+16, and 0
                    // means endless.
                    if (label == 0xFF && new String(b, pos + 3, 11).equals("NETSCAPE2.0")) {
                        g.loopsForever = u16(b, pos + 16) == 0;
                    }
                    // Skips the extension's sub-blocks, starting right after the label byte.
                    pos = skipBlocks(b, pos + 2);
                } else if (kind == 0x2C) {
                    // The image descriptor holds left, top, width and height. Its flags at pos+9
                    // tell how large a local colour table follows, then comes one LZW byte before
                    // the data sub-blocks.
                    g.frames.add(new int[]{u16(b, pos + 5), u16(b, pos + 7)});
                    pos = skipBlocks(b, pos + 10 + table(b[pos + 9]) + 1); // + LZW minimum code size
                } else {
                    // Any other byte means the parse has lost its place in the file.
                    throw new AssertionError("not a GIF block at " + pos + ": " + kind);
                }
            }
        }

        private static int table(byte flags) {
            // With flag bit 0x80 set, the table holds 2^(n+1) RGB entries, where n is the low
            // three bits; for n = 7 that is 3 * 256 = 768 bytes.
            return (flags & 0x80) != 0 ? 3 * (1 << ((flags & 7) + 1)) : 0;
        }

        private static int skipBlocks(byte[] b, int pos) {
            while (b[pos] != 0) pos += (b[pos] & 0xFF) + 1;
            return pos + 1;
        }

        private static int u16(byte[] b, int i) {
            // Little-endian unsigned: the bytes 0x90, 0x01 read as 400.
            return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
        }
    }
}
