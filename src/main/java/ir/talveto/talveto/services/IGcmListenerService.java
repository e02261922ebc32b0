package ir.talveto.talveto.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.talveto.LauncherActivity;
import ir.talveto.talveto.RecipeDetailsActivity;

import java.util.Calendar;

/**
 * Turns each incoming GCM message into a notification that is cancelled when tapped.
 */
public class IGcmListenerService extends GcmListenerService
{

    /**
     * Called when message is received; shows a notification that opens the
     * recipe when a recipe id is given, or the launcher otherwise.
     *
     * @param from sender of the message.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data)
    {
        super.onMessageReceived(from, data);

        Logger.logInfo("Message received !!!");

        // The title and message may be null when the sender omits them. They are used as-is.
        String message = data.getString("message");
        String title = data.getString("title");

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setContentText(message);

        Intent intent = null;
        String recipeId = data.getString("recipe_id");
        // The id stays a string extra under "recipe_id". Without it the notification opens the
        // launcher.
        if(recipeId != null)
        {
            intent = new Intent(this, RecipeDetailsActivity.class);
            intent.putExtra("recipe_id", recipeId);
        }
        else
        {
            intent = new Intent(this, LauncherActivity.class);
        }
        // The notification id is the millisecond field, so 0 to 999. A new notification whose
        // value matches one still shown replaces it.
        int notificationId = Calendar.getInstance().get(Calendar.MILLISECOND);
        // The id is also the request code, so each notification keeps its own intent and extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        manager.notify(notificationId, builder.build());
    }
}
