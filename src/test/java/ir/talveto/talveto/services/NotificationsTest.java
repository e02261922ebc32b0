/*
 * Exercises topic following and push notifications under Robolectric. Topics are rows of the Topic
 * model. The settings screen lists them with switches, and each switch change deletes or saves its
 * Topic and starts RegistrationIntentService with an action and a topic list. register runs that
 * intent, and its subscribe and unsubscribe lines are read back from the "GcmPubSub" log through
 * pubSubLog. The tests poll that log with waitFor before checking it. The last test starts
 * IGcmListenerService with push extras and reads the notifications it posts and the intents they
 * open.
 */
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
import ir.talveto.talveto.RecipesListingActivity;
import ir.talveto.talveto.RecipesListingTest;
import ir.talveto.talveto.models.Topic;

public class NotificationsTest extends AppTestHelper {

    /**
     * Collects the messages logged under "GcmPubSub" in log order; the tests compare them as exact
     * strings such as "subscribe /topics/PUBLIC".
     */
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
        // One saved topic means the empty message is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.empty_message).getVisibility());
        SwitchCompat toggle = topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.topic_switch);
        assertTrue(toggle.isChecked());
        // Clearing the started services first makes getNextStartedService return the intent from
        // this switch change, not one started while the screen opened.
        shadowOf(main).clearStartedServices();
        toggle.setChecked(false);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals("un_subscribe", service.getStringExtra("action"));
        assertEquals(Arrays.asList("cat-2"), service.getStringArrayListExtra("topic"));
        // Switching off deletes the Topic row at once, before the service has run.
        assertFalse(Topic.exists("cat-2"));
        register(service);
        // The unsubscribe line shows up only after the service has handled the intent, so the test
        // waits for it.
        waitFor(() -> pubSubLog().contains("unsubscribe /topics/cat-2"));
        toggle.setChecked(true);
        // Switching back on saves the topic again.
        assertTrue(Topic.exists("cat-2"));

        // with no topics the empty message stays
        Topic.findByName("cat-2").delete();
        main.findViewById(R.id.nav_subscribed_categories).performClick();
        settle();
        // The screen is reopened after the delete so the list is read again; with no topics left
        // the message shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_message).getVisibility());
    }

    @Test
    public void aSwitchedOffTopicStaysForgottenWhenItsRowIsReused() {
        // With 30 topics, scrolling to the last row binds row views that earlier held other
        // topics. The count must stay 29, so rebinding a view whose switch was turned off must
        // neither save nor delete a topic.
        for (int i = 0; i < 30; i++) {
            new Topic("cat-" + i, "Category " + i).save();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_subscribed_categories).performClick();
        RecyclerView topics = rows(main.getWindow().getDecorView(), R.id.topics_recycler_view, 30);
        // Clicking the first row's switch turns it off and deletes that topic.
        topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.topic_switch).performClick();
        assertEquals(29, Topic.getAll().size());
        // Scrolls 100 pixels on each poll until the 30th row is bound.
        waitFor(() -> {
            topics.scrollBy(0, 100);
            return topics.findViewHolderForAdapterPosition(29) != null;
        });
        assertEquals(29, Topic.getAll().size());
    }

    /**
     * Starts the registration service with the intent the app sent; it handles it on its own thread.
     */
    static void register(Intent intent) {
        Robolectric.buildIntentService(RegistrationIntentService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void followingACategoryStoresATokenAndSubscribesPublicAndEachTopic() {
        RecipesListingActivity listing = RecipesListingTest.open();
        RecyclerView grid = RecipesListingTest.grid(listing);
        ((SwitchCompat) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_category_switch)).setChecked(true);
        register(shadowOf(listing).getNextStartedService());
        // Three lines are expected: PUBLIC and the two category topics cat-1 and cat-11.
        waitFor(() -> pubSubLog().size() == 3);
        // The service also keeps its token in the "gcm_token" preference.
        assertNotNull(preferences().getString("gcm_token", null));
        // PUBLIC must come first; the order of the two category lines is not checked.
        assertEquals("subscribe /topics/PUBLIC", pubSubLog().get(0));
        assertTrue(pubSubLog().containsAll(Arrays.asList("subscribe /topics/cat-1", "subscribe /topics/cat-11")));
    }

    @Test
    public void eachPushShowsANotificationOpeningItsRecipeOrTheLauncher() throws Exception {
        // The third push carries no recipe id, and its notification must open the launcher instead
        // of a recipe.
        for (String id : new String[]{"101", "102", null}) {
            Intent push = new Intent().putExtra("title", "New recipe").putExtra("message", "Herb stew").putExtra("recipe_id", id);
            Robolectric.buildService(IGcmListenerService.class, push).create().startCommand(0, 1);
            // pushes come at different times
            Thread.sleep(5);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Three notifications remain, so the pushes were posted under distinct ids or tags rather
        // than replacing one another.
        assertEquals(3, posted.size());
        List<String> opened = new ArrayList<>();
        for (Notification notification : posted) {
            // getSavedIntent returns the intent wrapped in the notification's PendingIntent, so
            // each target is compared as a string such as the details class name followed by "
            // 101".
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            opened.add(open.getComponent().getClassName() + " " + open.getStringExtra("recipe_id"));
        }
        assertTrue(opened.contains(RecipeDetailsActivity.class.getName() + " 101"));
        assertTrue(opened.contains(RecipeDetailsActivity.class.getName() + " 102"));
        // The launcher intent has no recipe_id, so getStringExtra gives null, which joins into the
        // string as "null".
        assertTrue(opened.contains(LauncherActivity.class.getName() + " null"));
    }
}
