/*
 * Robolectric tests that drive the main screen through clicks, back presses and recreation. They
 * check which fragment fills the contents container, which activity or service intents start, and
 * which toasts and dialogs appear. They also check what is written to preferences or to the
 * Tracker log. openMain and section are shared helpers, and RecipeDetailsTest reuses openMain;
 * recreate replays a save-and-restore cycle with one Bundle. Replies come from the helper's server
 * data, which some tests edit and then restore in finally blocks. Failing replies are produced
 * inside whileRecipesFail, and results that arrive later are polled for with waitFor.
 */
package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;
import ir.talveto.talveto.fragments.AboutUsFragment;
import ir.talveto.talveto.fragments.DashboardFragment;
import ir.talveto.talveto.fragments.MenuFragment;
import ir.talveto.talveto.fragments.NewRecipesFragment;
import ir.talveto.talveto.fragments.SearchFragment;
import ir.talveto.talveto.fragments.TopRecipesContainerFragment;
import ir.talveto.talveto.models.Recipe;

public class MainTest extends AppTestHelper {

    /**
     * Runs the activity through setup and then settle, so a test can inspect the first section and
     * any dialog shown on launch; the rate-dialog test reads getLatestDialog straight after this
     * call without waiting.
     */
    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Calls settle before looking up R.id.contents, so a fragment transaction started by the
     * previous click or back press is already reflected when a test asserts straight after it.
     */
    static Fragment section(MainActivity main) {
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.contents);
    }

    @Test
    public void dashboardOpensOnNewRecipesAndTabsSwitchPages() {
        MainActivity main = openMain();
        assertTrue(section(main) instanceof DashboardFragment);
        ViewPager pager = main.findViewById(R.id.dashboard_viewpager);
        // Page 1 is the new-recipes tab, so the dashboard opens on the second tab rather than the
        // first.
        assertEquals(1, pager.getCurrentItem());
        // The tab layout's first child is the strip that holds one view per tab; child 0 of that
        // strip is the Categories tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.dashboard_tabs)).getChildAt(0);
        assertEquals("Categories", ((TextView) strip.getChildAt(0)).getText().toString());
        // Clicking the tab view moves the pager at once, so no wait is needed before reading
        // getCurrentItem.
        strip.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(strip.getChildAt(0).isSelected());
    }

    @Test
    public void categoriesListEveryCategoryAndSubCategoryAndOpenTheirListing() {
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.dashboard_viewpager)).setCurrentItem(0);
        // rows is asked for five rows, matching the five names read below;
        // findViewHolderForAdapterPosition returns null for any row that has not been laid out
        // yet.
        RecyclerView categories = rows(main.getWindow().getDecorView(), R.id.categories_recycler, 5);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            names.add(((TextView) categories.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        assertEquals(java.util.List.of("Main dishes", "Stews", "Rice dishes", "Desserts", "Soups"), names);
        // Position 1 is "Stews", so the listing intent must carry the Category whose slug is
        // "stews".
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent listing = shadowOf(main).getNextStartedActivity();
        assertEquals(RecipesListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("stews", ((ir.talveto.talveto.models.Category) listing.getSerializableExtra("category")).getSlug());

        // a category without sub-categories opens with its own recipes
        categories.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The started intent is fed to a real listing activity so that its own load can be
        // awaited; items stays null until the first page arrives, hence the null check in the
        // wait.
        RecipesListingActivity desserts = Robolectric.buildActivity(RecipesListingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> desserts.items != null && desserts.items.size() == 2);
        assertEquals("Saffron ice cream", ((Recipe) desserts.items.get(0)).getTitle());
    }

    @Test
    public void newRecipesListNewestFirstLoadMorePagesAndOpenARecipe() {
        MainActivity main = openMain();
        RecyclerView recipes = main.findViewById(R.id.recipes_recycler);
        waitFor(() -> recipes.getAdapter() != null);
        ir.talveto.talveto.adapters.TopRecipesAdapter adapter = (ir.talveto.talveto.adapters.TopRecipesAdapter) recipes.getAdapter();
        // Newest first: this title heads the first page, and the last one loaded below ends the
        // list.
        assertEquals("Herb rice with fish", ((Recipe) adapter.items.get(0)).getTitle());
        // Each poll scrolls 5000 px further to reach the next page, and polling stops once all
        // eight recipes are in and the adapter's footer has been cleared.
        waitFor(() -> {
            recipes.scrollBy(0, 5000);
            return adapter.items.size() == 8 && adapter.footer == null;
        });
        assertEquals("Herb stew", ((Recipe) adapter.items.get(7)).getTitle());
        // Scrolling back to the top brings row 0 back into view, so tap can find a view holder for
        // it.
        recipes.scrollToPosition(0);
        settle();
        tap(recipes, 0);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("Herb rice with fish", ((Recipe) details.getSerializableExtra("recipe")).getTitle());
    }

    @Test
    public void topRecipesListTheMostCommentedFirst() {
        MainActivity main = openMain();
        main.findViewById(R.id.top_recipes_navigation_menu_item).performClick();
        assertTrue(section(main) instanceof TopRecipesContainerFragment);
        RecyclerView recipes = main.findViewById(R.id.recipes_recycler);
        waitFor(() -> recipes.getAdapter() != null);
        // Most commented first: the recipe that came last (index 7) in the newest-first list leads
        // this one.
        assertEquals("Herb stew", ((Recipe) ((ir.talveto.talveto.adapters.TopRecipesAdapter) recipes.getAdapter()).items.get(0)).getTitle());
        assertEquals("Top recipes", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void searchFindsByTitleWordShowsNotFoundAndOpensAResult() {
        MainActivity main = openMain();
        main.findViewById(R.id.search_icon).performClick();
        assertTrue(section(main) instanceof SearchFragment);
        EditText field = main.findViewById(R.id.search_edit_text);
        field.setText("saffron");
        main.findViewById(R.id.search_button).performClick();
        // "saffron" matches two recipes; the second result, at position 1, is the one opened
        // below.
        RecyclerView results = rows(main.getWindow().getDecorView(), R.id.search_recycler_view, 2);
        tap(results, 1);
        assertEquals("Saffron rice", ((Recipe) shadowOf(main).getNextStartedActivity().getSerializableExtra("recipe")).getTitle());

        field.setText("nothing like this");
        // Calling the focus listener with false runs the second search without a button click; the
        // query matches nothing, so the message view must turn visible.
        field.getOnFocusChangeListener().onFocusChange(field, false);
        TextView message = main.findViewById(R.id.search_message);
        waitFor(() -> message.isShown());
        assertEquals(main.getString(R.string.search_result_not_fount), message.getText().toString());
        // back from search returns to the dashboard
        main.onBackPressed();
        assertTrue(section(main) instanceof DashboardFragment);
    }

    @Test
    public void failedRequestsEndTheirLoadingWithTheServerMessage() {
        whileRecipesFail(() -> {
            MainActivity main = openMain();
            // The new-recipes tab is a child fragment of the dashboard, so it is picked by type
            // from the dashboard's child fragment manager.
            Fragment newRecipes = ((DashboardFragment) section(main)).getChildFragmentManager().getFragments().stream()
                    .filter(tab -> tab instanceof NewRecipesFragment).findFirst().get();
            waitFor(() -> newRecipes.getView().findViewById(R.id.progress_view).getVisibility() == View.GONE);
            assertEquals("Server Is Down", ShadowToast.getTextOfLatestToast());

            main.findViewById(R.id.search_icon).performClick();
            settle();
            // The search field is left empty here, yet the failing reply must still end the
            // progress view and put the server text into the message view.
            main.findViewById(R.id.search_button).performClick();
            View searching = section(main).getView().findViewById(R.id.progress_view);
            waitFor(() -> searching.getVisibility() == View.GONE);
            assertEquals("Server Is Down", ((TextView) main.findViewById(R.id.search_message)).getText().toString());
        });
    }

    /**
     * The system's recreation: the state saved as the screen stops comes back to a new one.
     */
    static ActivityController<MainActivity> recreate(ActivityController<MainActivity> controller) {
        // The old instance is paused, stopped and asked for its state before it is destroyed; the
        // new controller is then built from that same Bundle.
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        ActivityController<MainActivity> recreated = Robolectric.buildActivity(MainActivity.class)
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible();
        settle();
        return recreated;
    }

    @Test
    public void aRecreatedMainScreenKeepsOneSectionAndBackReturnsToTheDashboard() {
        ActivityController<MainActivity> controller = recreate(Robolectric.buildActivity(MainActivity.class).setup());
        // One child in contents shows that the fragment restored from the Bundle was not added a
        // second time on top of itself.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.contents)).getChildCount());

        controller.get().findViewById(R.id.top_recipes_navigation_menu_item).performClick();
        settle();
        controller = recreate(controller);
        MainActivity main = controller.get();
        assertTrue(section(main) instanceof TopRecipesContainerFragment);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.contents)).getChildCount());
        // Back from any section other than the dashboard returns to the dashboard, and that still
        // holds after recreation.
        main.onBackPressed();
        assertTrue(section(main) instanceof DashboardFragment);

        // a search whose empty reply comes after its screen has gone
        main.findViewById(R.id.search_icon).performClick();
        settle();
        TextView late = main.findViewById(R.id.search_message);
        ((EditText) main.findViewById(R.id.search_edit_text)).setText("nothing like this");
        main.findViewById(R.id.search_button).performClick();
        // The recreated controller is discarded on purpose, while the search request sent from the
        // old screen is still pending; the wait passes only once that late reply has made the old
        // screen's message view visible.
        recreate(controller);
        waitFor(() -> late.getVisibility() == View.VISIBLE);
    }

    @Test
    public void drawerOpensFromTheToolbarAndClosesOnAChoiceBackReturnsAndTwoBacksExit() {
        MainActivity main = openMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.right_drawer_button).performClick();
        // the drawer slides as it is drawn
        waitFor(() -> {
            // Nothing drives the draw loop in this test, so each poll calls computeScroll to step
            // the drawer's slide until the drawer reports open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.RIGHT);
        });
        main.findViewById(R.id.menu_navigation_menu_item).performClick();
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.RIGHT);
        });
        assertTrue(section(main) instanceof MenuFragment);

        main.onBackPressed();
        assertTrue(section(main) instanceof DashboardFragment);
        // On the dashboard the first back only shows the press-again toast and leaves the activity
        // running; the second back finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareAboutUsAndHelpFromTheDrawer() {
        MainActivity main = openMain();
        main.findViewById(R.id.nav_share_app_ietm).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT, so the attachment is checked
        // on the inner intent.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // the APK goes as a file URI, which may leave only an app that targets below N (and that
        // target also lets the reminder and push notifications post without a channel)
        assertEquals("file", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue(main.getApplicationInfo().targetSdkVersion < android.os.Build.VERSION_CODES.N);

        main.findViewById(R.id.nav_about_us_item).performClick();
        assertTrue(section(main) instanceof AboutUsFragment);
        assertEquals("About us", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());

        main.findViewById(R.id.nav_help_item).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(TalvetoIntro.class.getName(), help.getComponent().getClassName());
        // The default passed here is true, so a false result proves the help intent sets start to
        // false explicitly.
        assertFalse(help.getBooleanExtra("start", true));
    }

    @Test
    public void updateDialogForgetIsRememberedAndAForcedOneStays() throws Exception {
        // Raising latest_build from its default of 10, which is restored in finally, makes the
        // update dialog appear on launch.
        server.data.put("latest_build", 12);
        try {
            MainActivity main = openMain();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            clickDialogButton(DialogInterface.BUTTON_NEUTRAL);
            // The neutral button is the forget answer; it is stored as ignore_update so that later
            // launches skip an update that is not forced.
            assertTrue(preferences().getBoolean("ignore_update", false));
            // ignored and not forced: no dialog
            ShadowDialog.reset();
            openMain();
            // No dialog is expected here, so nothing can be waited for; the loop just lets 1.5 s
            // pass so that a late reply would have had time to show one.
            long answered = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > answered);
            assertNull(ShadowDialog.getLatestDialog());

            // Raising lowest_supported_build from 8 to 11 forces the update, so the dialog shows
            // again even though ignore_update is set.
            server.data.put("lowest_supported_build", 11);
            main = openMain();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("com.farsitel.bazaar", shadowOf(main).getNextStartedActivity().getPackage());
            // After the positive button opens the store package, a forced dialog stays on screen
            // and cannot be cancelled.
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
        } finally {
            server.data.put("latest_build", 10);
            server.data.put("lowest_supported_build", 8);
        }
    }

    @Test
    public void rateDialogComesOnTheFourthLaunchAndEitherAnswerEndsIt() {
        // The first three launches show no dialog and only count visits; the count reaches 3 in
        // the visit preference.
        for (int launch = 1; launch <= 3; launch++) {
            openMain();
            assertNull(ShadowDialog.getLatestDialog());
        }
        assertEquals(3, preferences().getInt("visit", 0));
        // The fourth launch shows the rate dialog at once, with no wait, and the positive answer
        // both opens the store and sets rated.
        MainActivity main = openMain();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.farsitel.bazaar", shadowOf(main).getNextStartedActivity().getPackage());
        assertTrue(preferences().getBoolean("rated", false));
        ShadowDialog.reset();
        // With rated set, a fifth launch shows no dialog.
        openMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void screenViewsAndEventsReachTheTracker() {
        MainActivity main = openMain();
        main.findViewById(R.id.menu_navigation_menu_item).performClick();
        settle();
        main.onBackPressed();
        settle();
        main.findViewById(R.id.search_icon).performClick();
        settle();
        ((EditText) main.findViewById(R.id.search_edit_text)).setText("rice");
        main.findViewById(R.id.search_button).performClick();
        StringBuilder hits = new StringBuilder();
        // Tracker hits are read back from the log under the tag "Tracker" and joined into one
        // string, so each expected hit is checked as a substring.
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("Tracker")) {
            hits.append(item.msg).append('\n');
        }
        assertTrue(hits.toString().contains("screen=Menu {type=screenview}"));
        assertTrue(hits.toString().contains("category=Search, action=Search Text, label=rice"));
    }
}
