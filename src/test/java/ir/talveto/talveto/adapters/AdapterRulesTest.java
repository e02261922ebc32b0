/*
 * Checks how the recipe adapters number and type their rows, and how grocery ingredients are
 * grouped. The listing adapter counts one row per recipe, plus an optional header before them and
 * an optional loading row after them, so a position's type depends on both flags. The top recipes
 * adapter adds a footer row of type 1 once its footer field is non-null. The grocery test saves
 * ingredients, groups them with Ingredient.groupByRecipeType, and then hands that map to
 * GroceryListAdapter, which edits the same map it was given.
 */
package ir.talveto.talveto.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import ir.talveto.AppTestHelper;
import ir.talveto.talveto.models.database.Ingredient;

public class AdapterRulesTest extends AppTestHelper {

    @Test
    public void listingRowsAreHeaderRecipesThenLoading() {
        RecipeListingAdapter listing = new RecipeListingAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")), RuntimeEnvironment.getApplication());
        assertEquals(3, listing.getItemCount());
        listing.setShowHeader(true);
        listing.setShowLoading(true);
        // 3 recipes plus the header plus the loading row give 5 rows: position 0 is the header, 1
        // to 3 are the recipes, and 4 is the loading row.
        assertEquals(5, listing.getItemCount());
        assertEquals(RecipeListingAdapter.TYPE_HEADER, listing.getItemViewType(0));
        assertEquals(RecipeListingAdapter.TYPE_RECIPE, listing.getItemViewType(3));
        assertEquals(RecipeListingAdapter.TYPE_LOADING, listing.getItemViewType(4));
        listing.setShowHeader(false);
        // Without the header the recipes take positions 0 to 2, so the loading row moves up to 3.
        assertEquals(RecipeListingAdapter.TYPE_LOADING, listing.getItemViewType(3));
        // A null recipe list and a null context still give an adapter, and it counts no rows.
        assertEquals(0, new RecipeListingAdapter(null, null).getItemCount());

        TopRecipesAdapter top = new TopRecipesAdapter(null, new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(2, top.getItemCount());
        // Any non-null footer adds one row after the 2 recipes, at position 2.
        top.footer = new Object();
        assertEquals(3, top.getItemCount());
        assertEquals(1, top.getItemViewType(2));
        assertEquals(0, top.getItemViewType(1));
    }

    @Test
    public void groceryGroupsPutAddedByMeFirstAndDoneLastAndUntickingReturnsToAnExistingGroup() {
        ingredient("flour", "desserts", false);
        ingredient("salt", "Added by me", false);
        ingredient("sugar", "desserts", true);
        ingredient("rice", "rice-dishes", false);
        LinkedHashMap groups = Ingredient.groupByRecipeType(RuntimeEnvironment.getApplication());
        // "Added by me" comes first and "Done" last, holding the ticked sugar, even though the
        // desserts group was saved before rice-dishes.
        assertEquals(Arrays.asList("Added by me", "rice-dishes", "desserts", "Done"), new ArrayList<>(groups.keySet()));

        // the sugar goes back to its desserts, and the emptied done group goes
        new GroceryListAdapter(RuntimeEnvironment.getApplication(), groups).moveIngredient(3, 0, 1, false);
        assertEquals(Arrays.asList("Added by me", "rice-dishes", "desserts"), new ArrayList<>(groups.keySet()));
        // The desserts group now holds both the flour and the sugar.
        assertEquals(2, ((List) groups.get("desserts")).size());

        // an empty done group is left out of a new adapter
        LinkedHashMap fresh = new LinkedHashMap();
        fresh.put("Done", new ArrayList<>());
        // The adapter is built only for its effect on the map: it removes the empty "Done" entry
        // from the map it is passed.
        new GroceryListAdapter(RuntimeEnvironment.getApplication(), fresh);
        assertTrue(fresh.isEmpty());
    }
}
