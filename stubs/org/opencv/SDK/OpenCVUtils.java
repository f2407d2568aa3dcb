// Stand-in for the custom OpenCV wrapper module: template matching in plain Java (org.openpnp:opencv's
// native library could not be shown to load on arm64 here): normalised cross-correlation on downscaled, smoothed
// greyscale (transparent template pixels, e.g. outside an oval cut, are left out), similarity = NCC x 100
// against the percentage threshold, then non-maximum suppression so each copy is found once.
package org.opencv.SDK;

import android.graphics.Bitmap;

import org.opencv.core.FastResultBean;

import java.util.ArrayList;
import java.util.List;

public class OpenCVUtils {
    private static final int MAX_SIDE = 200, MIN_TARGET = 8;

    public static List<FastResultBean> findAllTarget(Bitmap src, Bitmap target, int similarityPercent, OnFindingListener listener) {
        List<FastResultBean> result = new ArrayList<>();
        if (src == null || target == null || target.getWidth() > src.getWidth() || target.getHeight() > src.getHeight()) {
            return result;
        }
        // 缩小：源图长边不超过 MAX_SIDE，目标短边不少于 MIN_TARGET
        float s = Math.min(1f, Math.max((float) MAX_SIDE / Math.max(src.getWidth(), src.getHeight()),
                (float) MIN_TARGET / Math.min(target.getWidth(), target.getHeight())));
        int sw = Math.max(1, Math.round(src.getWidth() * s)), sh = Math.max(1, Math.round(src.getHeight() * s));
        int tw = Math.max(1, Math.min(sw, Math.round(target.getWidth() * s))), th = Math.max(1, Math.min(sh, Math.round(target.getHeight() * s)));
        float[] img = grey(src, sw, sh, null);
        float[] mask = new float[tw * th];
        float[] tpl = grey(target, tw, th, mask);
        // 模板去均值
        int n = 0;
        double mean = 0;
        for (int i = 0; i < tpl.length; i++) if (mask[i] > 0) { n++; mean += tpl[i]; }
        if (n == 0) return result;
        mean /= n;
        double tVar = 0;
        for (int i = 0; i < tpl.length; i++) if (mask[i] > 0) { tpl[i] -= mean; tVar += tpl[i] * tpl[i]; }
        if (tVar < 1e-6) return result;
        // 每个位置的归一化互相关
        int cw = sw - tw + 1, ch = sh - th + 1;
        float[] score = new float[cw * ch];
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                double sum = 0, sum2 = 0, cross = 0;
                for (int j = 0; j < th; j++) {
                    int row = (y + j) * sw + x, trow = j * tw;
                    for (int i = 0; i < tw; i++) {
                        if (mask[trow + i] == 0) continue;
                        float v = img[row + i];
                        sum += v;
                        sum2 += v * v;
                        cross += v * tpl[trow + i];
                    }
                }
                double iVar = sum2 - sum * sum / n;
                score[y * cw + x] = iVar < 1e-6 ? 0 : (float) (cross / Math.sqrt(iVar * tVar));
            }
        }
        // 非极大值抑制：按相似度从高到低取，与已取结果重叠过半的跳过
        float threshold = similarityPercent / 100f;
        while (true) {
            int best = -1;
            for (int i = 0; i < score.length; i++) {
                if (score[i] >= threshold && (best < 0 || score[i] > score[best])) best = i;
            }
            if (best < 0) break;
            int bx = best % cw, by = best / cw;
            FastResultBean bean = new FastResultBean(Math.round(bx / s), Math.round(by / s), target.getWidth(), target.getHeight());
            result.add(bean);
            listener.result(true, bean);
            // 抑制该结果周围的位置
            for (int y = Math.max(0, by - th / 2); y <= Math.min(ch - 1, by + th / 2); y++) {
                for (int x = Math.max(0, bx - tw / 2); x <= Math.min(cw - 1, bx + tw / 2); x++) {
                    score[y * cw + x] = -1;
                }
            }
        }
        return result;
    }

    /** 按区域平均缩小为 w x h 的灰度图并做 3x3 平滑；mask 不为 null 时记录不透明度（alpha 过半为 1） */
    private static float[] grey(Bitmap bitmap, int w, int h, float[] mask) {
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        int[] px = new int[bw * bh];
        bitmap.getPixels(px, 0, bw, 0, 0, bw, bh);
        float[] sum = new float[w * h], alpha = new float[w * h];
        int[] count = new int[w * h];
        for (int y = 0; y < bh; y++) {
            int row = Math.min(h - 1, y * h / bh) * w;
            for (int x = 0; x < bw; x++) {
                int c = px[y * bw + x], k = row + Math.min(w - 1, x * w / bw), a = c >>> 24;
                sum[k] += a * (0.299f * ((c >> 16) & 0xFF) + 0.587f * ((c >> 8) & 0xFF) + 0.114f * (c & 0xFF));
                alpha[k] += a;
                count[k]++;
            }
        }
        // 平滑只取有颜色（不全透明）的格子，减小缩放取样位置不同带来的差异
        float[] out = new float[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float s = 0, a = 0;
                for (int j = Math.max(0, y - 1); j <= Math.min(h - 1, y + 1); j++) {
                    for (int i = Math.max(0, x - 1); i <= Math.min(w - 1, x + 1); i++) {
                        s += sum[j * w + i];
                        a += alpha[j * w + i];
                    }
                }
                out[y * w + x] = a > 0 ? s / a : 0;
                if (mask != null) mask[y * w + x] = alpha[y * w + x] / Math.max(1, count[y * w + x]) >= 128 ? 1 : 0;
            }
        }
        return out;
    }

    public interface OnFindingListener {
        void result(boolean found, FastResultBean bean);
    }
}
