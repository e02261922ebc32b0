package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;
import ir.talveto.talveto.fragments.DashboardFragment;

public class StartTest extends AppTestHelper {
    @Test
    public void firstRunOpensTheIntroThenTheMainScreen() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent intro = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TalvetoIntro.class.getName(), intro.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("intro_passed", true).apply();
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dashboardOpensOnNewRecipes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestHelper.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.contents) instanceof DashboardFragment);
        ViewPager pager = main.findViewById(R.id.dashboard_viewpager);
        assertEquals(1, pager.getCurrentItem());
    }
}
