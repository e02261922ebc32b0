package ir.talveto.common.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import ir.talveto.common.services.NotificationPublisher;

/**
 * Helper Class for Creating Notifications
 */
public class NotificationHelper {

    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Create a new notification based upon parameters.
     *
     * @param title Title for the notification
     * @param message Main body message for the notification
     * @param icon  Icon for the notification
     * @return A new notification to be displayed
     */
    public Notification buildNotification(String title, String message, int icon) {
        Notification notif;

        // build() needs API 16; older versions fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Notification.Builder builder = new Notification.Builder(this.context);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setSmallIcon(icon);
            notif = builder.build();
        } else {
            notif = new Notification.Builder(this.context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(icon)
                    .getNotification();
        }
        return notif;
    }

    /**
     * Schedule a notification to be displayed.
     *
     * @param notification       The notification that will be shown
     * @param delayNotification  Delay time before showing (in milliseconds)
     */
    public void scheduleNotification(Notification notification, long delayNotification) {

        final Intent notificationIntent = new Intent(this.context, NotificationPublisher.class);
        // The id is the current time cut to an int, so it may be negative, and two calls in the
        // same millisecond share it.
        notificationIntent.putExtra("notification_id", (int) System.currentTimeMillis());
        notificationIntent.putExtra("notification", notification);
        // A time-based request code gives each schedule its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier pending one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context,
                (int) System.currentTimeMillis(),
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, which
        // matches ELAPSED_REALTIME_WAKEUP.
        long futureInMillis = SystemClock.elapsedRealtime() + delayNotification;
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // The alarm wakes the device; alarms set this way do not survive a reboot.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }
}
