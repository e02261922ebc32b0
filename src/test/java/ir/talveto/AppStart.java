/*
 * Launches the app under Robolectric, builds whichever activity the launcher started, lets it run
 * for three seconds and prints the text of its visible text views in tree order.
 */
package ir.talveto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ir.talveto.talveto.LauncherActivity;

/**
 * The README's start command: starts the app from LauncherActivity with the recipe server
 * stand-in running, follows the activity it opens and prints what that screen shows. With
 * -Dintro_passed=true the intro counts as seen.
 */
public class AppStart extends AppTestHelper {
    @Test
    public void start() throws Exception {
        // The flag is stored before the launcher is built, so the launcher already sees it during
        // setup.
        if (Boolean.getBoolean("intro_passed")) {
            preferences().edit().putBoolean("intro_passed", true).apply();
        }
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher must start another activity during setup, or next is null.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Built from the same intent, so the next screen gets its extras.
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        long end = System.currentTimeMillis() + 3000;
        // Runs the main looper for three seconds of wall-clock time, well under waitFor's
        // twenty-second limit, so server replies can arrive.
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("Screen: " + type.getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so the whole subtree of a
        // hidden group is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
