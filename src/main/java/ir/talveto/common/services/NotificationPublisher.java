/*
 * Posts a notification handed over in a broadcast. The Notification comes from the "notification"
 * extra and its id from "notification_id", and both go to the system NotificationManager.
 */
package ir.talveto.common.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import ir.talveto.common.util.Logger;

public class NotificationPublisher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = intent.getParcelableExtra("notification");
        // A missing id falls back to 0, so intents without one share that slot and replace each
        // other's notification.
        int notificationId = intent.getIntExtra("notification_id", 0);
        notificationManager.notify(notificationId, notification);
        Logger.logError(SystemClock.currentThreadTimeMillis() + "");
    }
}
