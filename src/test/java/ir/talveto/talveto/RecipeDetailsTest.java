package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;
import ir.talveto.talveto.models.database.Ingredient;
import ir.talveto.talveto.models.database.SavedRecipes;

public class RecipeDetailsTest extends AppTestHelper {

    static RecipeDetailsActivity openById(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class).putExtra("recipe_id", id);
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.more_details_loading).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void openedByIdShowsIngredientsDirectionsNotesAndComments() {
        RecipeDetailsActivity activity = openById("101");
        assertEquals("Herb stew", activity.recipe.getTitle());
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.recipe_ingredients_container)).getChildCount());
        ViewGroup directions = activity.findViewById(R.id.recipe_directions_container);
        assertEquals("1. Fry the herbs.", ((TextView) directions.getChildAt(0)).getText().toString());
        assertEquals(6, directions.getChildCount());
        // a text paragraph and an image paragraph
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.chef_note_elements)).getChildCount());
        // two approved comments, two rows each
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.recipe_comments_container)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recipe_more_informations).getVisibility());
    }

    @Test
    public void saveAsksForTheMenuThenOffersTheIngredientsAndDeleteUndoesIt() {
        RecipeDetailsActivity activity = openById("102");
        Button save = activity.findViewById(R.id.recipe_save_button_top);
        save.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        SavedRecipes saved = SavedRecipes.findByRecipeId(102);
        assertNotNull(saved);
        assertTrue(saved.showOnMenu);
        // the add-all offer follows
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        List<Ingredient> ingredients = new com.activeandroid.query.Select().from(Ingredient.class).where("recipe_title = ?", "Saffron rice").execute();
        assertEquals(3, ingredients.size());
        assertEquals(activity.getString(R.string.delete_recipe), save.getText().toString());

        save.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(SavedRecipes.findByRecipeId(102));
        assertEquals(activity.getString(R.string.save_recipe), save.getText().toString());
    }

    @Test
    public void savingWithoutTheMenuKeepsItInTheBoxOnly() {
        RecipeDetailsActivity activity = openById("104");
        activity.findViewById(R.id.recipe_save_button_bottom).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(SavedRecipes.findByRecipeId(104).showOnMenu);
        assertTrue(SavedRecipes.getMenuRecipes().isEmpty());
    }
}
