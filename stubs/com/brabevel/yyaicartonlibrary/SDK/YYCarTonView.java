// Stand-in for the yyaicarton library's cartoon view: instead of its web page it reports two page
// loads (the page, then its model frame; CartonActivity starts on the second), then turns the added
// image into a cartoon on a worker thread: smoothing, colour quantising to 4 levels per channel and
// dark edges. Stages 1..6 and the result are reported on the main thread.
package com.brabevel.yyaicartonlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.InputStream;

public class YYCarTonView extends FrameLayout {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Uri mUri;
    private OnResultListener mListener;

    public YYCarTonView(Context context) {
        super(context);
    }

    public YYCarTonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, final OnWebListener listener) {
        for (final String url : new String[]{"yycarton://page", "yycarton://model"}) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPageStarted(null, url, null);
                    listener.onPageFinished(null, url);
                }
            });
        }
    }

    public void addImg(Uri uri, OnResultListener listener) {
        mUri = uri;
        mListener = listener;
    }

    public void submit() {
        final Uri uri = mUri;
        final OnResultListener listener = mListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                stage(listener, 1);
                Bitmap src = decode(uri, 1024);
                if (src == null) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail("图片读取失败");
                        }
                    });
                    return;
                }
                final Bitmap result = cartoon(src, listener);
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        }).start();
    }

    private void stage(final OnResultListener listener, final int stage) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                listener.onTimeResult(stage);
            }
        });
    }

    /** Decodes the uri, sampled down so the longer side is at most max; null if unreadable. */
    private Bitmap decode(Uri uri, int max) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, o);
            in.close();
            o.inJustDecodeBounds = false;
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > max) o.inSampleSize *= 2;
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap cartoon(Bitmap src, OnResultListener listener) {
        stage(listener, 2);
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        stage(listener, 3);
        int[] smooth = new int[w * h];
        int[] lum = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                        int c = px[yy * w + xx];
                        r += Color.red(c);
                        g += Color.green(c);
                        b += Color.blue(c);
                        n++;
                    }
                }
                smooth[y * w + x] = Color.rgb(r / n, g / n, b / n);
                lum[y * w + x] = (r * 3 + g * 6 + b) / (10 * n);
            }
        }
        stage(listener, 4);
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            int c = smooth[i];
            out[i] = Color.argb(Color.alpha(px[i]), level(Color.red(c)), level(Color.green(c)), level(Color.blue(c)));
        }
        stage(listener, 5);
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int edge = Math.abs(lum[i + 1] - lum[i - 1]) + Math.abs(lum[i + w] - lum[i - w]);
                if (edge > 32) out[i] = Color.argb(Color.alpha(px[i]), 30, 30, 30);
            }
        }
        stage(listener, 6);
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** One of 4 evenly spaced levels: 0, 85, 170, 255. */
    private static int level(int v) {
        return Math.round(v / 85f) * 85;
    }

    public interface OnWebListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }

    public interface OnResultListener {
        void onSuccess(Bitmap bitmap);

        void onFail(String message);

        void onTimeResult(int stage);
    }
}
