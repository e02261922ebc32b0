/*
 * The main screen, which switches sections inside R.id.contents from a right-side navigation
 * drawer. onCreate adds the dashboard, or reattaches a restored section. It then wires the drawer
 * items, sends an update check request, counts visits toward a rating prompt and starts GCM
 * registration when Play Services is present. onClick replaces the content and records any
 * non-dashboard section in currentFragment. onBackPressed uses that field to return to the
 * dashboard before offering exit.
 */
package ir.talveto.talveto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.volley.Request;

import ir.talveto.app.R;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.RequestHelper;
import ir.talveto.common.ui.DrawerController;
import ir.talveto.talveto.fragments.AboutUsFragment;
import ir.talveto.talveto.fragments.BaseFragment;
import ir.talveto.talveto.fragments.DashboardFragment;
import ir.talveto.talveto.fragments.GroceryListFragment;
import ir.talveto.talveto.fragments.MenuFragment;
import ir.talveto.talveto.fragments.NewRecipesFragment;
import ir.talveto.talveto.fragments.NotificationsFragment;
import ir.talveto.talveto.fragments.SavedRecipesFragment;
import ir.talveto.talveto.fragments.SearchFragment;
import ir.talveto.talveto.fragments.TopRecipesContainerFragment;
import ir.talveto.talveto.services.GcmHelper;
import ir.talveto.talveto.services.RegistrationIntentService;
import ir.talveto.talveto.share.AppShare;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private ScrollView rightNavigationView;
    /**
     * Set by a back press on the dashboard. A second press while it is true leaves the activity.
     */
    boolean backPressedOnce;
    SharedPreferences preferences;
    final private int baseValue = 1;
    /**
     * Null while the dashboard is shown. Non-null means another section, from which back returns
     * to the dashboard.
     */
    private Fragment currentFragment;

    private void initNavigation(Bundle savedInstanceState) {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);


        rightNavigationView = (ScrollView) findViewById(R.id.right_navigation_view);

        // No toolbar is passed. syncState aligns the toggle with the drawer's current open state.
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, null, R.string.hello_world, R.string.hello_world);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // One colour tints all five icons. Each lookup is null-checked because the layout may lack
        // it.
        int color = android.support.v4.content.ContextCompat.getColor(this, R.color.navigation_defailt_icons_color);
        ImageView recipesIcon = (ImageView) findViewById(R.id.navigation_recipes_icon);
        ImageView menuIcon = (ImageView) findViewById(R.id.navigation_menu_icon);
        ImageView recipeBoxIcon = (ImageView) findViewById(R.id.navigation_recipe_box_icon);
        ImageView groceryIcon = (ImageView) findViewById(R.id.navigation_grocery_icon);
        ImageView toRecipesIcon = (ImageView) findViewById(R.id.navigation_to_recipes_icon);

        if (recipesIcon != null) {
            recipesIcon.setColorFilter(color);
        }
        if (menuIcon != null) {
            menuIcon.setColorFilter(color);
        }
        if (groceryIcon != null) {
            groceryIcon.setColorFilter(color);
        }
        if (recipeBoxIcon != null) {
            recipeBoxIcon.setColorFilter(color);
        }
        if (toRecipesIcon != null) {
            toRecipesIcon.setColorFilter(color);
        }


        // Registers the drawer with the shared DrawerController, which onClick later calls
        // setSelectedItem on.
        DrawerController.getInstance().attachDrawer(drawerLayout);
        View navigationRecipesItem = findViewById(R.id.recipes_navigation_menu_item);
        if (navigationRecipesItem != null) {
            navigationRecipesItem.setOnClickListener(this);
        }

        View navigationMenuItem = findViewById(R.id.menu_navigation_menu_item);
        if (navigationMenuItem != null) {
            navigationMenuItem.setOnClickListener(this);
        }

        View navigationGroceryItem = findViewById(R.id.grocery_navigation_menu_item);
        if (navigationGroceryItem != null) {
            navigationGroceryItem.setOnClickListener(this);
        }
        View navigationRecipeBoxItem = findViewById(R.id.recipe_box_navigation_menu_item);
        if (navigationRecipeBoxItem != null) {
            navigationRecipeBoxItem.setOnClickListener(this);
        }
        View navigationTopRecipesItem = findViewById(R.id.top_recipes_navigation_menu_item);
        if (navigationTopRecipesItem != null) {
            navigationTopRecipesItem.setOnClickListener(this);
        }
        View navigationAboutItem = findViewById(R.id.nav_about_us_item);
        // These four items are not null-checked, so the layout must contain them.
        navigationAboutItem.setOnClickListener(this);


        View navigationShareItem = findViewById(R.id.nav_share_app_ietm);
        navigationShareItem.setOnClickListener(this);

        View navigationSubscriptionsItem = findViewById(R.id.nav_subscribed_categories);
        navigationSubscriptionsItem.setOnClickListener(this);

        View navigationHelpItem = findViewById(R.id.nav_help_item);
        navigationHelpItem.setOnClickListener(this);
    }

    private void setupToolbar() {

    }


    private void loadContent() {
        // The response to this update check URL is handled by UpdateCheckCallback. The request
        // runs on every creation, rotation included.
        RequestHelper.sendRequest(this, Request.Method.GET, new ApiUrls().getCheckUpdateUrl(10), new UpdateCheckCallback(this));
    }

    /**
     * Lets a search screen register itself, so back returns from it to the dashboard.
     */
    public void setCurrentFragment(SearchFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Expects the grocery section to be shown: "grocery" is the tag onClick gives
            // GroceryListFragment.
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("grocery");
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is tried in order: close the drawer, pop the fragment back stack, return to the
        // dashboard, then exit. For example, from the menu section the first press shows the
        // dashboard. The next press shows the toast, and a further press within two seconds exits.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0)
            getSupportFragmentManager().popBackStack();
        else if (currentFragment != null) {
            currentFragment = null;
            DashboardFragment dashboardFragment = new DashboardFragment();
            dashboardFragment.setMainActivity(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.contents, dashboardFragment).commit();
        } else if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            // The runnable runs 2000 ms later on this thread's looper, bounding the window for a
            // second press.
            new Handler().postDelayed(new MainFlagResetRunnable(this), 2000);
        }
    }


    @Override
    public void onClick(View view) {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // Each section replaces the contents rather than adding to the back stack. Only the
        // dashboard resets currentFragment to null.
        switch (view.getId()) {

            case R.id.recipes_navigation_menu_item:
                currentFragment = null;
                DashboardFragment f = new DashboardFragment();
                f.setMainActivity(this);
                fm.beginTransaction().replace(R.id.contents, f).commit();
                break;
            case R.id.top_recipes_navigation_menu_item:
                NewRecipesFragment recipesFragment = new NewRecipesFragment();
                // The new recipes list is handed "comment_count" as its category and then wrapped
                // in the container fragment.
                recipesFragment.setCategory("comment_count");
                TopRecipesContainerFragment container = new TopRecipesContainerFragment();
                container.setRecipesFragment(recipesFragment);
                currentFragment = container;
                fm.beginTransaction().replace(R.id.contents, container).commit();
                break;
            case R.id.menu_navigation_menu_item:
                currentFragment = new MenuFragment();
                fm.beginTransaction().replace(R.id.contents, currentFragment).commit();
                break;
            case R.id.grocery_navigation_menu_item:
                currentFragment = new GroceryListFragment();
                // The tag here is what onActivityResult uses to find this fragment.
                fm.beginTransaction().replace(R.id.contents, currentFragment, "grocery").commit();
                break;
            case R.id.recipe_box_navigation_menu_item:
                currentFragment = new SavedRecipesFragment();
                fm.beginTransaction().replace(R.id.contents, currentFragment).commit();
                break;
            case R.id.nav_subscribed_categories:
                currentFragment = new NotificationsFragment();
                ((BaseFragment) currentFragment).setContext(this);
                fm.beginTransaction().replace(R.id.contents, currentFragment).commit();
                break;
            case R.id.nav_about_us_item:
                currentFragment = new AboutUsFragment();
                fm.beginTransaction().replace(R.id.contents, currentFragment).commit();
                break;
            case R.id.nav_share_app_ietm:
                // When shareApp returns false, an error dialog with the bluetooth_not_found
                // message is shown instead.
                if (!AppShare.shareApp(this))
                    new android.support.v7.app.AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.bluetooth_not_found).setNegativeButton(R.string.ok, null).show();
                break;
            case R.id.nav_help_item:
                Intent intent = new Intent(this, TalvetoIntro.class);
                // A false "start" makes TalvetoIntro just finish on done, returning to this
                // activity without writing intro_passed.
                intent.putExtra("start", false);
                startActivity(intent);
                break;

        }
        // Runs after every click, including ids the switch does not handle.
        DrawerController.getInstance().setSelectedItem(Gravity.RIGHT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A fresh start adds the dashboard. After recreation the fragment manager has already
        // restored the last section.
        if (savedInstanceState == null) {
            DashboardFragment dashboardFragment = new DashboardFragment();
            dashboardFragment.setMainActivity(this);
            getSupportFragmentManager().beginTransaction().add(R.id.contents, dashboardFragment).commit();
        } else {
            // A recreated activity keeps the section that the manager restored, handed what
            // onClick hands it.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.contents);
            if (restored instanceof DashboardFragment) {
                ((DashboardFragment) restored).setMainActivity(this);
            } else if (restored != null) {
                // Assumes every non-dashboard section is a BaseFragment.
                currentFragment = restored;
                ((BaseFragment) restored).setContext(this);
            }
        }
        // Must follow setContentView, because it looks up the drawer views.
        initNavigation(savedInstanceState);
        setupToolbar();

        loadContent();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Ask for a rating once the app has been opened three times
        if (!preferences.getBoolean("rated", false)) {
            int visitCounter = preferences.getInt("visit", 0);
            // Visits are counted per creation. The first three creations raise the count to 3, and
            // the fourth and each later one show the dialog while "rated" stays false.
            if (visitCounter < 3) {
                visitCounter++;
                preferences.edit().putInt("visit", visitCounter).apply();
            } else {
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.rate_message))
                        .setPositiveButton(R.string.i_will_rate, new RateBazaarListener(this))
                        .setNegativeButton(R.string.forget, new RateDismissListener(this))
                        .show();
            }
        }
        // The registration service is started on each creation, provided Play Services is
        // available.
        if (GcmHelper.isPlayServicesAvailable(this)) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

}
