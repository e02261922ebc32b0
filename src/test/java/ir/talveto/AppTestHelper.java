package ir.talveto;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ir.talveto.server.RecipeServer;
import ir.talveto.talveto.models.database.Ingredient;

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

    /**
     * A tap on the row at this adapter position, as a finger would give it.
     */
    public static void tap(RecyclerView recycler, int position) {
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Waits until the recycler shows this many rows.
     */
    public static RecyclerView rows(View root, int id, int count) {
        waitFor(() -> {
            RecyclerView recycler = root.findViewById(id);
            return recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count
                    && recycler.findViewHolderForAdapterPosition(0) != null;
        });
        return root.findViewById(id);
    }

    public static Ingredient ingredient(String name, String recipeType, boolean done) {
        Ingredient ingredient = new Ingredient();
        ingredient.name = name;
        ingredient.recipeType = recipeType;
        ingredient.done = done;
        ingredient.save();
        return ingredient;
    }

    public static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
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
     * Runs the steps while the server has no recipes to read, so that it answers every recipe
     * request, the comment form included, with an error.
     */
    public static void whileRecipesFail(Runnable steps) {
        Object recipes = server.data.remove("recipes");
        try {
            steps.run();
        } finally {
            try {
                server.data.put("recipes", recipes);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The analytics trackers refuse a second initialisation, the request queue keeps the first
     * application, and the snackbar manager keeps a snackbar whose timeout went with the last
     * test's looper: all are cleared for the next test's application.
     */
    public static void resetStatics() throws Exception {
        clear(Class.forName("ir.talveto.talveto.analytics.AnalyticsTrackers"), "instance");
        clear(Class.forName("ir.talveto.common.network.VolleySingleton"), "instance");
        clear(Class.forName("android.support.design.widget.SnackbarManager"), "snackbarManager");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, for twenty seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
