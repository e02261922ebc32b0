/*
 * Robolectric tests for the category listing screen, opened with a hand-built Category that holds
 * one SubCategory. They check the two-column grid with its follow header, paging, and opening a
 * recipe or leaving the screen. They also check the follow actions that start
 * RegistrationIntentService with topic names built from the category ids. open and grid are public
 * static, so other tests can reuse them.
 */
package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;
import ir.talveto.talveto.adapters.RecipeListingAdapter;
import ir.talveto.talveto.models.Category;
import ir.talveto.talveto.models.Recipe;
import ir.talveto.talveto.models.SubCategory;
import ir.talveto.talveto.models.Topic;
import ir.talveto.talveto.services.RegistrationIntentService;

public class RecipesListingTest extends AppTestHelper {

    /**
     * The category id 1 and sub-category id 11 are what produce the topics cat-1 and cat-11
     * checked in the follow test.
     */
    public static RecipesListingActivity open() {
        Category category = new Category();
        category.setId(1);
        category.setName("Main dishes");
        category.setSlug("main-dishes");
        SubCategory stews = new SubCategory(category);
        stews.setId(11);
        stews.setName("Stews");
        category.addChild(stews);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipesListingActivity.class).putExtra("category", category);
        return Robolectric.buildActivity(RecipesListingActivity.class, intent).setup().get();
    }

    /**
     * The grid once the first page is in; the next, empty page may already have taken the
     * loading row away.
     */
    public static RecyclerView grid(RecipesListingActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recipes_listing_recycler);
        // Waits for the first page's four recipes and for a laid-out row 0, so callers can reach
        // the header's view holder straight away.
        waitFor(() -> activity.items != null && activity.items.size() == 4 && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    @Test
    public void aListingThatFailsToLoadEndsItsProgressWithTheServerMessage() {
        whileRecipesFail(() -> {
            RecipesListingActivity activity = open();
            waitFor(() -> activity.findViewById(R.id.progress_view).getVisibility() == View.GONE);
            assertEquals("Server Is Down", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void categoryListsItsRecipesInTwoColumnsUnderAFollowHeaderAndGoesBack() {
        RecipesListingActivity activity = open();
        // the follow header and four recipes of the category and its children
        RecyclerView grid = grid(activity);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Row 0 is the follow header, so the recipes start at position 1.
        assertEquals(RecipeListingAdapter.TYPE_HEADER, grid.getAdapter().getItemViewType(0));
        assertEquals("Main dishes", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // the next page is empty, so the loading row goes
        waitFor(() -> {
            grid.scrollBy(0, 3000);
            // One header plus four recipes makes 5, so a count of 5 means the loading row has been
            // removed.
            return grid.getAdapter().getItemCount() == 5;
        });
        grid.scrollToPosition(0);
        settle();
        // Position 1 is tapped because position 0 is the header.
        tap(grid, 1);
        Recipe first = (Recipe) shadowOf(activity).getNextStartedActivity().getSerializableExtra("recipe");
        assertEquals("Herb rice with fish", first.getTitle());

        activity.findViewById(R.id.action_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void followSwitchAndMenuSaveTheTopicsAndCloseHidesTheHeader() {
        RecipesListingActivity activity = open();
        RecyclerView grid = grid(activity);
        ((SwitchCompat) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.follow_category_switch)).setChecked(true);
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        ArrayList<String> topics = service.getStringArrayListExtra("topic");
        assertTrue(topics.contains("cat-1") && topics.contains("cat-11"));
        assertTrue(Topic.exists("cat-1") && Topic.exists("cat-11"));

        // Closing the header removes it, so position 0 becomes a recipe row.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_button).performClick();
        assertEquals(RecipeListingAdapter.TYPE_RECIPE, grid.getAdapter().getItemViewType(0));

        activity.findViewById(R.id.overflow_button).performClick();
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(activity.getString(R.string.follow), ((MenuItem) popup.getAdapter().getItem(0)).getTitle().toString());
        // The first item of the overflow popup is the follow entry, and choosing it starts the
        // registration service again.
        shadowOf(popup).performItemClick(0);
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
