/*
 * Drives the grocery section. Ingredients, stored directly or through the add ingredient screen,
 * are grouped by recipe type, with a Done group for ticked ones. They are ticked and unticked
 * through each row's checkbox, and the Done group is cleared from its header. groups reads the
 * adapter's group keys in display order, and tick waits for a row to be bound before clicking its
 * checkbox.
 */
package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ir.talveto.AppTestHelper;
import ir.talveto.ShadowAttachedRenderNode;
import ir.talveto.app.R;
import ir.talveto.talveto.adapters.GroceryListAdapter;
import ir.talveto.talveto.models.database.Ingredient;

public class GroceryTest extends AppTestHelper {

    static List<String> groups(RecyclerView list) {
        return new ArrayList<String>(((GroceryListAdapter) list.getAdapter()).groups.keySet());
    }

    static void tick(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ingredient_done_checkbox).performClick();
        settle();
    }

    @Test
    public void groceryListGroupsTicksUnticksAndClearsDone() {
        MainActivity main = MainTest.openMain();
        String byMe = main.getString(R.string.added_by_me);
        ingredient("salt", byMe, false);
        ingredient("rice", "rice-dishes", false);
        ingredient("lamb", "stews", true);
        BoxAndMenuTest.openSection(main, R.id.grocery_navigation_menu_item);
        // Six rows are three headers and three ingredients: the user's group with salt,
        // rice-dishes with rice, and Done with lamb.
        RecyclerView list = rows(main.getWindow().getDecorView(), R.id.grocery_recycler_view, 6);
        assertEquals(List.of(byMe, "rice-dishes", "Done"), groups(list));

        // Position 3 is rice, after the first header, salt and the second header; ticking it
        // empties rice-dishes, so that group goes and rice joins Done.
        tick(list, 3);
        assertEquals(List.of(byMe, "Done"), groups(list));
        assertTrue(new com.activeandroid.query.Select().from(Ingredient.class).where("name = ?", "rice").<Ingredient>executeSingle().done);

        // Done now has its header at 2 and rows at 3 and 4; unticking the one at 4 sends rice
        // back, and its group is expected first.
        tick(list, 4);
        assertEquals(List.of("rice-dishes", byMe, "Done"), groups(list));

        waitFor(() -> list.findViewHolderForAdapterPosition(4) != null);
        // With rice-dishes and rice at 0 and 1 and the user's group at 2 and 3, position 4 is the
        // Done header, whose action deletes the ticked lamb from the list and the store.
        list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.grocery_header_action).performClick();
        assertEquals(List.of("rice-dishes", byMe), groups(list));
        assertEquals(2, new com.activeandroid.query.Select().from(Ingredient.class).execute().size());
    }

    @Test
    @Config(shadows = ShadowAttachedRenderNode.class)
    public void addIngredientsTypingAddsAFieldSaveStoresThemAndTheListReloads() {
        MainActivity main = MainTest.openMain();
        BoxAndMenuTest.openSection(main, R.id.grocery_navigation_menu_item);
        main.findViewById(R.id.grocery_add_action_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // the scene transition that started the screen leaves this window unlaid here, so the
        // result goes to another main screen
        MainActivity other = MainTest.openMain();
        BoxAndMenuTest.openSection(other, R.id.grocery_navigation_menu_item);
        // Built from the captured intent, as the main screen would have started it.
        AddIngredientActivity add = Robolectric.buildActivity(AddIngredientActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.ingredient_edit_text)).setText("sugar");
        // Text in the first field adds one more field; text in that second field must add none.
        assertEquals(2, add.ingredientViews.size());
        add.ingredientViews.get(1).setText("tea");
        assertEquals(2, add.ingredientViews.size());
        add.findViewById(R.id.ok_button).performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Both entries are stored under the added-by-me type that the first test shows as the
        // user's own group.
        assertEquals(2, new com.activeandroid.query.Select().from(Ingredient.class).where("recipe_type = ?", main.getString(R.string.added_by_me)).execute().size());

        main = other;
        // Handing a RESULT_OK result to the second main screen must show the added message and
        // reload the list.
        main.onActivityResult(1, Activity.RESULT_OK, null);
        settle();
        View snackbarText = main.findViewById(R.id.snackbar_text);
        assertEquals(main.getString(R.string.ingredients_added), ((TextView) snackbarText).getText().toString());
        // Three rows are the added-by-me header, sugar and tea.
        RecyclerView list = rows(main.getWindow().getDecorView(), R.id.grocery_recycler_view, 3);
        assertEquals("sugar", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ingredient_title)).getText().toString());
        // "clear" acts on the reloaded list
        tick(list, 1);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        // After sugar is ticked, position 2 is the Done header, so clearing leaves two rows and
        // one stored ingredient.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.grocery_header_action).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(1, new com.activeandroid.query.Select().from(Ingredient.class).execute().size());

        AddIngredientActivity cancelled = Robolectric.buildActivity(AddIngredientActivity.class, intent).setup().get();
        cancelled.findViewById(R.id.button_cancel).performClick();
        waitFor(cancelled::isFinishing);
        // Cancel must finish the screen without an OK result.
        assertFalse(shadowOf(cancelled).getResultCode() == Activity.RESULT_OK);
    }
}
