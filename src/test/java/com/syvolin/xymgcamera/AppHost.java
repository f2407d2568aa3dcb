package com.syvolin.xymgcamera;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: the host's part of starting the app, as Android would. Robolectric creates the
 * Application from the manifest and the launcher activity (or -Dactivity=.Pkg.Class with -Dextras=k=v,k=v, as
 * "am start -n" does); {@link Screens} follows the app from screen to screen and delivers the steps of -Dsteps
 * (";"-separated: click:TEXT_OR_ID, longclick:TEXT_OR_ID, tick:TEXT_OR_ID, swipe:left|right, back, wait) as a
 * user's input. After the launch and after each step it writes the screen to target/screens/NN.png and prints the
 * screen's visible texts and the latest toast. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {
    private int shot;

    @Test
    public void start() throws Exception {
        Screens s = new Screens();
        s.quietFor = Long.getLong("settle", 1500);
        Intent intent;
        String named = System.getProperty("activity", "");
        if (named.isEmpty()) {
            intent = s.app.getPackageManager().getLaunchIntentForPackage(s.app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(s.app.getPackageName(),
                    named.startsWith(".") ? s.app.getPackageName() + named : named));
            for (String kv : System.getProperty("extras", "").split(",")) {
                if (!kv.contains("=")) continue;
                String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
                else intent.putExtra(k, v);
            }
        }
        s.launch(intent);
        s.settle();
        screen(s, "launch");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            s.act(step.trim());
            s.settle();
            screen(s, step.trim());
        }
    }

    private void screen(Screens s, String label) throws Exception {
        List<View> roots = s.roots();
        String name = s.top() == null ? "(no activity)" : s.top().getLocalClassName();
        System.out.println("== screen " + (++shot) + " after \"" + label + "\": " + name + (roots.size() > 1 ? " + dialog" : ""));
        System.out.println("   texts: " + s.texts());
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        int w = Math.max(base.getWidth(), 1), h = Math.max(base.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (View d : roots.subList(1, roots.size())) {
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        File f = new File(dir, String.format("%02d.png", shot));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + f.getPath());
    }
}
