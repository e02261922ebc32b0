/*
 * Drives the launch flow through Robolectric: the launcher chooses between the intro and the main
 * screen from the "intro_passed" preference. The intro's Done and Skip buttons both set that flag
 * and open the main screen. An intro started with a false "start" extra only closes. Each test
 * builds its activities anew and reads the next started intent from the activity's shadow, so a
 * flag written partway through a test only affects activities built after it.
 */
package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;

public class StartTest extends AppTestHelper {

    @Test
    public void firstRunOpensTheIntroThenTheMainScreen() {
        // With no "intro_passed" flag the launcher starts the intro and finishes itself.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent intro = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TalvetoIntro.class.getName(), intro.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Setting the flag is enough to make a freshly built launcher go straight to the main
        // screen.
        preferences().edit().putBoolean("intro_passed", true).apply();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introHasFiveSlidesAndDoneOpensTheMainScreen() {
        TalvetoIntro intro = Robolectric.buildActivity(TalvetoIntro.class).setup().get();
        assertEquals(5, ((ViewPager) intro.findViewById(R.id.view_pager)).getAdapter().getCount());
        intro.findViewById(R.id.done).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preferences().getBoolean("intro_passed", false));
        assertTrue(intro.isFinishing());

        // SKIP leaves the intro the way Done does
        preferences().edit().clear().apply();
        // Clearing the preferences drops the flag that the Done click just wrote, so the check
        // after Skip proves that Skip writes it too.
        intro = Robolectric.buildActivity(TalvetoIntro.class).setup().get();
        intro.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preferences().getBoolean("intro_passed", false));
    }

    @Test
    public void introFromHelpOnlyCloses() {
        // A false "start" extra makes the intro start nothing and leave the flag unwritten, so the
        // flag is checked with contains rather than getBoolean.
        Intent help = new Intent(RuntimeEnvironment.getApplication(), TalvetoIntro.class).putExtra("start", false);
        TalvetoIntro intro = Robolectric.buildActivity(TalvetoIntro.class, help).setup().get();
        intro.findViewById(R.id.skip).performClick();
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(preferences().contains("intro_passed"));
        assertTrue(intro.isFinishing());
    }
}
