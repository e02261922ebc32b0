package ir.talveto.talveto;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Drawer toggle for main activity
 *
 * @see MainActivity
 */
class MainDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

    /**
     * Current host activity for the toggle
     */
    final MainActivity mainActivity;

    /**
     * Returns a new instance of drawer toggle
     * @param mainActivity host activity
     * @param activity host activity
     * @param drawerLayout drawer layout
     * @param toolbar toolbar layout
     * @param openDrawerContentDescRes drawer open resource string id
     * @param closeDrawerContentDescRes drawer closed resource string id
     */
    MainDrawerToggle(MainActivity mainActivity,
                     Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
                     int closeDrawerContentDescRes) {
        // Both activity arguments are kept. The superclass gets activity, while menu invalidation
        // goes to mainActivity.
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }

    /**
     * Both overrides do the same work, so the options menu is rebuilt on either drawer callback.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        // Recreate the options menu
        mainActivity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Recreate the options menu
        mainActivity.invalidateOptionsMenu();
    }
}
