// Stand-in for the yyviewsdk toast helper: every kind shows a real android Toast, posted on the main looper,
// so it may be called from any thread. YYSDK.init gives the context; before that the running Application is used.
package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void info(String msg) {
        show(msg);
    }

    public static void show(final String msg) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static Context context() {
        if (sContext == null) {
            try {
                // 未初始化时取当前进程的 Application
                sContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("ToastUtil: no Application yet", e);
            }
        }
        return sContext;
    }
}
