// Stand-in for the notice library: posts a real notification (on its own channel from Android 8) through
// NotificationManager, and cancels it by id.
package com.syvolin.noticlibrary.SDK;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NoticSDK {
    private static final NoticSDK ourInstance = new NoticSDK();
    private static final String CHANNEL_ID = "notic_normal";

    public static NoticSDK getInstance() {
        return ourInstance;
    }

    private NoticSDK() {
    }

    public void showNormalNotic(Context context, int id, String title, String content, int smallIcon,
                                PendingIntent pendingIntent, boolean ongoing, boolean autoCancel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setOngoing(ongoing)
                .setAutoCancel(autoCancel)
                .build());
    }

    public void cancelNotic(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
