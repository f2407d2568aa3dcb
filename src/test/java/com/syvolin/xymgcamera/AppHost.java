package com.syvolin.xymgcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The README's start command: the host's part of starting the app, as Android would. Robolectric creates the
 * Application from the manifest and the launcher activity (or -Dactivity=.Pkg.Class with -Dextras=k=v,k=v, as
 * "am start -n" does), starts each activity the app starts, finishes and resumes as the app asks, and delivers
 * the steps of -Dsteps (";"-separated: click:TEXT_OR_ID, longclick:TEXT_OR_ID, tick:TEXT_OR_ID, back, wait) as a
 * user's input. After the launch and after each step it writes the screen to target/screens/NN.png and prints the
 * screen's visible texts and the latest toast. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private int shot;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the user allows what the app asks for, as on a phone's permission prompts
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("== the app ended the process")));
        Intent intent;
        String named = System.getProperty("activity", "");
        if (named.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app.getPackageName(),
                    named.startsWith(".") ? app.getPackageName() + named : named));
            for (String kv : System.getProperty("extras", "").split(",")) {
                if (!kv.contains("=")) continue;
                String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
                else intent.putExtra(k, v);
            }
        }
        launch(intent);
        settle();
        screen("launch");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            act(step.trim());
            settle();
            screen(step.trim());
        }
    }

    private void launch(Intent intent) throws Exception {
        ComponentName c = intent.getComponent();
        if (c == null || !c.getPackageName().equals(app.getPackageName())) {
            System.out.println("== started outside the app: " + intent + (intent.getData() != null ? " " + intent.getData() : "")
                    + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
            return;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("== started " + c.getShortClassName());
    }

    /** Runs the main looper and follows starts and finishes until the app is quiet (background work included). */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long quietFor = Long.getLong("settle", 1500);
        while (System.currentTimeMillis() - quietSince < quietFor) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                busy = true;
            }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                done.pause().stop().destroy();
                System.out.println("== finished " + done.get().getLocalClassName());
                if (!stack.isEmpty()) stack.peek().start().resume();
                busy = true;
            }
            if (busy) quietSince = System.currentTimeMillis();
            Thread.sleep(20);
        }
    }

    private void act(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String what = step.substring(verb.length() + (step.contains(":") ? 1 : 0));
        System.out.println("== step " + step);
        if (verb.equals("back")) {
            Dialog d = topDialog();
            if (d != null) d.onBackPressed();
            else if (!stack.isEmpty()) stack.peek().get().onBackPressed();
            return;
        }
        if (verb.equals("wait")) return;
        View v = find(what);
        if (v == null) {
            System.out.println("== no view " + what);
            return;
        }
        if (verb.equals("tick") && v instanceof CompoundButton) {
            ((CompoundButton) v).setChecked(!((CompoundButton) v).isChecked());
            return;
        }
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            ViewParent parent = p.getParent();
            if (parent instanceof AdapterView && verb.equals("click")) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (verb.equals("longclick") ? p.isLongClickable() : p.isClickable()) {
                if (verb.equals("longclick")) p.performLongClick(); else p.performClick();
                return;
            }
        }
        System.out.println("== nothing to " + verb + " at " + what);
    }

    private Dialog topDialog() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(d);
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) roots.add(stack.peek().get().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** The top-most visible view whose id name or text is {@code what}. */
    private View find(String what) {
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View hit = id != 0 ? roots.get(i).findViewById(id) : null;
            if (hit == null || !hit.isShown()) hit = byText(roots.get(i), what);
            if (hit != null) return hit;
        }
        return null;
    }

    private View byText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = byText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private void screen(String label) throws Exception {
        List<View> roots = roots();
        String name = stack.isEmpty() ? "(no activity)" : stack.peek().get().getLocalClassName();
        System.out.println("== screen " + (++shot) + " after \"" + label + "\": " + name + (roots.size() > 1 ? " + dialog" : ""));
        List<String> texts = new ArrayList<>();
        for (View r : roots) texts(r, texts);
        System.out.println("   texts: " + texts);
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
