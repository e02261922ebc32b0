package ir.talveto.talveto.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;
import ir.talveto.talveto.LauncherActivity;
import ir.talveto.talveto.MainActivity;
import ir.talveto.talveto.RecipeDetailsActivity;
import ir.talveto.talveto.models.Topic;

public class NotificationsTest extends AppTestHelper {

    static List<String> pubSubLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GcmPubSub")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void settingsListFollowedTopicsAndSwitchingOffForgetsOne() {
        new Topic("cat-2", "Desserts").save();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_subscribed_categories).performClick();
        RecyclerView topics = rows(main.getWindow().getDecorView(), R.id.topics_recycler_view, 1);
        assertEquals(View.GONE, main.findViewById(R.id.empty_message).getVisibility());
        SwitchCompat toggle = topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.topic_switch);
        assertTrue(toggle.isChecked());
        shadowOf(main).clearStartedServices();
        toggle.setChecked(false);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals("un_subscribe", service.getStringExtra("action"));
        assertEquals(Arrays.asList("cat-2"), service.getStringArrayListExtra("topic"));
        assertFalse(Topic.exists("cat-2"));
        toggle.setChecked(true);
        assertTrue(Topic.exists("cat-2"));

        // with no topics the empty message stays
        Topic.findByName("cat-2").delete();
        main.findViewById(R.id.nav_subscribed_categories).performClick();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_message).getVisibility());
    }

    @Test
    public void registrationStoresATokenAndSubscribesPublicAndEachTopicOrUnsubscribes() {
        Intent follow = new Intent().putStringArrayListExtra("topic", new ArrayList<>(Arrays.asList("cat-2", "cat-3")));
        Robolectric.buildIntentService(RegistrationIntentService.class, follow).create().get().onHandleIntent(follow);
        assertNotNull(preferences().getString("gcm_token", null));
        assertEquals(Arrays.asList("subscribe /topics/PUBLIC", "subscribe /topics/cat-2", "subscribe /topics/cat-3"), pubSubLog());

        Intent unfollow = new Intent(follow).putExtra("action", "un_subscribe");
        Robolectric.buildIntentService(RegistrationIntentService.class, unfollow).create().get().onHandleIntent(unfollow);
        assertTrue(pubSubLog().containsAll(Arrays.asList("unsubscribe /topics/cat-2", "unsubscribe /topics/cat-3")));
    }

    @Test
    public void pushMessageShowsANotificationOpeningTheRecipeOrTheLauncher() {
        Intent push = new Intent().putExtra("title", "New recipe").putExtra("message", "Herb stew").putExtra("recipe_id", "101");
        Robolectric.buildService(IGcmListenerService.class, push).create().startCommand(0, 1);
        Robolectric.buildService(IGcmListenerService.class, new Intent().putExtra("title", "News")).create().startCommand(0, 2);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());
        List<String> opened = new ArrayList<>();
        for (Notification notification : posted) {
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            opened.add(open.getComponent().getClassName() + " " + open.getStringExtra("recipe_id"));
        }
        assertTrue(opened.contains(RecipeDetailsActivity.class.getName() + " 101"));
        assertTrue(opened.contains(LauncherActivity.class.getName() + " null"));
    }
}
