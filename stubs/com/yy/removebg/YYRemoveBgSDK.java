// Stand-in for the removebg model SDK: plain Java on Bitmap pixels. The background is the region
// flood-filled from the border through pixels near the border's dominant colour; it is made
// transparent, box-blurred, or recoloured, and the foreground is kept.
package com.yy.removebg;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class YYRemoveBgSDK {
    private static final int DIST2 = 60 * 60;

    public void initialize(Context context) {
        // 无需加载模型
    }

    public Bitmap removeBackground(Bitmap src) {
        return replace(src, 0, 0);
    }

    public Bitmap blurBackground(Bitmap src, float radius) {
        return replace(src, Math.max(1, (int) radius), 0);
    }

    public Bitmap changeBackground(Bitmap src, int color) {
        return replace(src, 0, color);
    }

    /** 背景像素换成半径 blur 的模糊图中的像素（blur 为 0 时换成 color） */
    private Bitmap replace(Bitmap src, int blur, int color) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] fill = blur > 0 ? boxBlur(boxBlur(px, w, h, blur, true), w, h, blur, false) : null;
        boolean[] bg = background(px, w, h);
        for (int i = 0; i < px.length; i++) {
            if (bg[i]) px[i] = fill == null ? color : fill[i];
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static boolean[] background(int[] px, int w, int h) {
        // 边框主色：边框像素按 4 位量化后出现最多的颜色
        Map<Integer, Integer> count = new HashMap<>();
        int ref = 0, best = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue;
            int key = px[i] & 0xF0F0F0;
            int n = count.merge(key, 1, Integer::sum);
            if (n > best) {
                best = n;
                ref = key | 0x080808;
            }
        }
        boolean[] bg = new boolean[px.length];
        int[] queue = new int[px.length];
        int head = 0, tail = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if ((x == 0 || y == 0 || x == w - 1 || y == h - 1) && near(px[i], ref)) {
                bg[i] = true;
                queue[tail++] = i;
            }
        }
        while (head < tail) {
            int i = queue[head++], x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int j : next) {
                if (j >= 0 && j < px.length && !bg[j] && near(px[j], ref)) {
                    bg[j] = true;
                    queue[tail++] = j;
                }
            }
        }
        return bg;
    }

    private static boolean near(int c, int ref) {
        int dr = ((c >> 16) & 0xFF) - ((ref >> 16) & 0xFF);
        int dg = ((c >> 8) & 0xFF) - ((ref >> 8) & 0xFF);
        int db = (c & 0xFF) - (ref & 0xFF);
        return dr * dr + dg * dg + db * db <= DIST2;
    }

    /** 一维盒式模糊（横向或纵向），用滑动窗口求和 */
    private static int[] boxBlur(int[] px, int w, int h, int r, boolean horizontal) {
        int[] out = new int[px.length];
        int len = horizontal ? w : h, lines = horizontal ? h : w, step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long[] sum = new long[4];
            for (int k = -r; k <= r; k++) add(sum, px[start + clamp(k, len) * step], 1);
            for (int k = 0; k < len; k++) {
                int n = 2 * r + 1;
                out[start + k * step] = (int) (sum[0] / n) << 24 | (int) (sum[1] / n) << 16 | (int) (sum[2] / n) << 8 | (int) (sum[3] / n);
                add(sum, px[start + clamp(k + r + 1, len) * step], 1);
                add(sum, px[start + clamp(k - r, len) * step], -1);
            }
        }
        return out;
    }

    private static int clamp(int k, int len) {
        return Math.max(0, Math.min(len - 1, k));
    }

    private static void add(long[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * ((c >> 16) & 0xFF);
        sum[2] += sign * ((c >> 8) & 0xFF);
        sum[3] += sign * (c & 0xFF);
    }
}
