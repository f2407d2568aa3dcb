package com.syvolin.xymgcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.webkit.WebView;

import com.syvolin.xymgcamera.Util.DataUtil;
import com.syvolin.xymgcamera.wxapi.YYPaySDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the app in its host ({@link Screens}), the user's input, and the test-only switches that
 * begin a test behind the checks that stay in force (debuggable build, install time inside the trial, paid VIP).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    protected Screens s;

    @Before
    public void host() throws Exception {
        s = new Screens();
    }

    @After
    public void reset() throws Exception {
        setVip(false);
        for (String k : new String[]{"stubs.gallery", "stubs.camera", "stubs.cut", "stubs.erase", "stubs.folder", "stubs.mark"}) {
            System.clearProperty(k);
        }
    }

    /** Test only: the signature check is skipped in debuggable builds. */
    protected void debuggable() {
        s.app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** Test only: the app was installed {@code minutes} ago (the trial is 60 minutes). */
    protected void installedMinutesAgo(int minutes) {
        shadowOf(s.app.getPackageManager()).getInternalMutablePackageInfo(s.app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - minutes * 60_000L;
    }

    /** Test only: the billing stand-in answers paid. */
    protected static void setVip(boolean vip) throws Exception {
        Field f = YYPaySDK.class.getDeclaredField("mVip");
        f.setAccessible(true);
        f.set(null, vip);
    }

    /** Starts the app from its launcher. */
    protected Activity launch() throws Exception {
        return start(s.app.getPackageManager().getLaunchIntentForPackage(s.app.getPackageName()));
    }

    /** Test only: the process was killed in the background (the static fields {@code names} unset), then the user comes
     * back to the screen {@code cls}; the top screen after it started. */
    protected Activity startAfterProcessKilled(Class<? extends Activity> cls, String... names) throws Exception {
        for (String name : names) {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        return start(new Intent(s.app, cls));
    }

    /** Test only: a debuggable build started again from its launcher, the agreement accepted before. */
    protected Activity secondLaunch() throws Exception {
        debuggable();
        DataUtil.setFisrtTip(s.app, false);
        return launch();
    }

    /** Starts one screen with its intent, as the app would. */
    protected Activity start(Intent intent) throws Exception {
        if (intent.getComponent() == null) throw new IllegalArgumentException("explicit intent expected");
        s.launch(intent);
        s.settle();
        return s.top();
    }

    /** The user's input, in order: click:TEXT_OR_ID, longclick:..., tick:..., back, wait. */
    protected void user(String... steps) throws Exception {
        for (String step : steps) {
            s.act(step);
            s.settle();
        }
    }

    protected void waitFor(BooleanSupplier done, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) s.settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest intent the app sent to another app. */
    protected Intent lastOutside() {
        return s.outside.get(s.outside.size() - 1);
    }

    /** The page the top screen's web view loaded last. */
    protected String loadedUrl() {
        return shadowOf((WebView) s.top().findViewById(R.id.id_yy_webview)).getLastLoadedUrl();
    }

    /** The user's input with System.exit trapped: the exit codes the app asked for, in order. */
    protected List<Integer> exitsDuring(String... steps) throws Exception {
        List<Integer> exits = new ArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            user(steps);
        } finally {
            System.setSecurityManager(null);
        }
        return exits;
    }

    /** A PNG file of {@code w}x{@code h} on white with a black disc of radius {@code r} at each (x, y) pair. */
    protected File image(String name, int w, int h, int r, int... xy) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        for (int i = 0; i + 1 < xy.length; i += 2) c.drawCircle(xy[i], xy[i + 1], r, p);
        return save(b, "input", name);
    }

    /** A PNG photo alone in {@code folder}: {@code text} in 80px bold black on white, turned by {@code degrees}. */
    protected File textImage(String folder, int w, int h, String text, int degrees) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(80);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setTextAlign(Paint.Align.CENTER);
        c.drawText(text, w / 2f, h / 2f + 28, p);
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return save(Bitmap.createBitmap(b, 0, 0, w, h, m, true), folder, "1.png");
    }

    private File save(Bitmap b, String folder, String name) throws Exception {
        File dir = new File(s.app.getExternalFilesDir(null), folder);
        dir.mkdirs();
        return write(b, new File(dir, name));
    }

    /** {@code b} as a PNG file {@code f}. */
    protected static File write(Bitmap b, File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
