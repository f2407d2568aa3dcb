package com.syvolin.xymgcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/**
 * The host's part, shared by the start command (AppHost) and the tests: starts each activity the app starts,
 * finishes and resumes as the app asks, and delivers a user's input (click, long-press, tick, swipe, back) to the
 * top-most dialog or activity. Intents for other apps are kept in {@link #outside}. The user allows the permissions
 * the app asks for, as on a phone's permission prompts.
 */
public class Screens {
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final List<Intent> outside = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    /** How long the app must stay quiet (no looper work, no start or finish) before a step counts as done. */
    long quietFor = 300;
    /** A step also ends when the app has started and finished nothing for this long while its looper keeps busy,
     * as with a playing GIF, whose frames are repeating work that never lets the looper idle. */
    long busyBound = 10_000;
    private final Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    public Screens() throws PackageManager.NameNotFoundException {
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public void launch(Intent intent) throws Exception {
        ComponentName c = intent.getComponent();
        if (c == null || !c.getPackageName().equals(app.getPackageName())) {
            outside.add(intent);
            System.out.println("== started outside the app: " + intent + (intent.getData() != null ? " " + intent.getData() : "")
                    + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
            return;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
        System.out.println("== starting " + c.getShortClassName());
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper and follows starts and finishes until the app is quiet (background work included). */
    public void settle() throws Exception {
        long quietSince = System.currentTimeMillis(), changed = quietSince;
        while (System.currentTimeMillis() - quietSince < quietFor
                && System.currentTimeMillis() - changed < Math.max(quietFor, busyBound)) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // time passes and the top window is drawn, as on a screen (animations such as the drawer's move on)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (top() != null) top().getWindow().getDecorView().draw(frame);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                launch(next);
                busy = true;
                changed = System.currentTimeMillis();
            }
            for (ActivityController<? extends Activity> a : stack) {
                if (!a.get().isFinishing()) continue;
                boolean wasTop = a == stack.peek();
                stack.remove(a);
                (wasTop ? a.pause().stop() : a).destroy();
                System.out.println("== finished " + a.get().getLocalClassName());
                if (wasTop && !stack.isEmpty()) stack.peek().restart().resume();
                busy = true;
                changed = System.currentTimeMillis();
                break;
            }
            if (busy) quietSince = System.currentTimeMillis();
            Thread.sleep(10);
        }
    }

    public void act(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String what = step.substring(verb.length() + (step.contains(":") ? 1 : 0));
        System.out.println("== step " + step);
        if (verb.equals("back")) {
            // a real back key (down and up), which reaches the screen's onKeyDown
            Dialog d = topDialog();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                if (d != null) d.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                else if (top() != null) top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
            return;
        }
        if (verb.equals("wait")) return;
        if (verb.equals("swipe")) {
            swipe(what.equals("right"));
            return;
        }
        View v = find(what);
        if (v == null) {
            System.out.println("== no view " + what);
            return;
        }
        if (verb.equals("tick")) {
            // the user taps the switch or box in the row that shows what
            View box = null;
            for (View p = v; box == null && p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                box = first(p, x -> x instanceof CompoundButton);
            }
            if (box != null) {
                box.performClick();
                return;
            }
        }
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            ViewParent parent = p.getParent();
            if (verb.equals("click") && p.hasOnClickListeners()) {
                p.performClick();
                return;
            }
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

    /** A finger drags the top-most visible ViewPager one page (right: back to the previous page). */
    private void swipe(boolean right) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View pager = first(roots.get(i), x -> x instanceof ViewPager);
            if (pager == null) continue;
            int[] at = new int[2];
            pager.getLocationInWindow(at);
            float y = at[1] + pager.getHeight() / 2f, from = at[0] + pager.getWidth() * (right ? 0.2f : 0.8f);
            float to = at[0] + pager.getWidth() * (right ? 0.8f : 0.2f);
            long down = SystemClock.uptimeMillis();
            roots.get(i).dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
            for (int step = 1; step <= 10; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                roots.get(i).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        from + (to - from) * step / 10, y, 0));
            }
            roots.get(i).dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
            return;
        }
        System.out.println("== no pager to swipe");
    }

    /** The first shown view under {@code v} (itself included) that passes {@code test}; hidden ones are passed. */
    private View first(View v, Predicate<View> test) {
        if (!v.isShown()) return null;
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = first(((ViewGroup) v).getChildAt(i), test);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The dialogs shown over the top activity, bottom first. */
    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (c == top() || !(c instanceof Activity))) shown.add(d);
        }
        return shown;
    }

    public Dialog topDialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (top() != null) roots.add(top().getWindow().getDecorView());
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** The top-most visible view whose id name or text is {@code what}. */
    public View find(String what) {
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View hit = id != 0 ? first(roots.get(i), x -> x.getId() == id) : null;
            if (hit == null) hit = first(roots.get(i), x -> x instanceof TextView && what.contentEquals(((TextView) x).getText()));
            if (hit != null) return hit;
        }
        return null;
    }

    public void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View r : roots()) texts(r, out);
        return out;
    }
}
