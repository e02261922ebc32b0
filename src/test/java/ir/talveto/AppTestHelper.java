package ir.talveto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ir.talveto.server.RecipeServer;

/**
 * Starts the recipe server stand-in once for the whole run, points the app at it, and resets the
 * statics that outlive one Robolectric application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestHelper {
    public static RecipeServer server;

    /**
     * Frames run only as the test's clock moves on, so that endless loading animations can not
     * hold the main looper.
     */
    @Before
    public void setUpTest() {
        startServer();
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void resetAfterTest() throws Exception {
        resetStatics();
    }

    /**
     * The dialog shown last, with the button of that kind clicked.
     */
    public static void clickDialogButton(int which) {
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    /**
     * Lets the main looper and a few frames run; a pending frame holds back the messages behind it.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static synchronized void startServer() {
        if (server == null) {
            try {
                server = new RecipeServer(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("talveto.host", "localhost:" + server.getPort());
        }
    }

    /**
     * The analytics trackers refuse a second initialisation, and the request queue keeps the first
     * application: both are cleared for the next test's application.
     */
    public static void resetStatics() throws Exception {
        clear(Class.forName("ir.talveto.talveto.analytics.AnalyticsTrackers"), "instance");
        clear(Class.forName("ir.talveto.common.network.VolleySingleton"), "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
