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

import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;
import ir.talveto.talveto.models.Recipe;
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

    static RecipeDetailsActivity openWith(Recipe recipe, boolean fromRecipeBox) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class)
                .putExtra("recipe", recipe).putExtra("from_recipe_box", fromRecipeBox);
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.more_details_loading).getVisibility() == View.GONE);
        return activity;
    }

    static Recipe listed(long id, String title) {
        Recipe recipe = new Recipe();
        recipe.setId(id);
        recipe.setTitle(title);
        recipe.setAuthor("Chef Sara");
        recipe.addImageLink("https://localhost/none.jpg");
        return recipe;
    }

    @Test
    public void fromAListTheHeaderShowsAtOnceAndTheRestLoads() {
        RecipeDetailsActivity activity = openWith(listed(103, "Walnut and pomegranate stew"), false);
        assertEquals("Walnut and pomegranate stew", activity.getSupportActionBar().getTitle().toString());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.recipe_directions_container)).getChildCount() / 2);
        assertEquals("6 servings", ((Button) activity.findViewById(R.id.servings_button)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("Recipe View"));
    }

    @Test
    public void plusSavesOneIngredientAndAddAllSavesEveryOne() {
        RecipeDetailsActivity activity = openById("101");
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recipe_ingredients_container)).getChildAt(1);
        row.getChildAt(1).performClick();
        List<Ingredient> saved = new com.activeandroid.query.Select().from(Ingredient.class).execute();
        assertEquals(1, saved.size());
        assertEquals("300 g of lamb", saved.get(0).name);
        assertEquals("Herb stew", saved.get(0).recipeTitle);
        assertEquals("stews", saved.get(0).recipeType);

        activity.findViewById(R.id.add_all_ingredients_top).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, new com.activeandroid.query.Select().from(Ingredient.class).execute().size());
    }

    @Test
    public void ratingShowsTheButtonPostsTheVoteAndHidesTheCard() throws Exception {
        RecipeDetailsActivity activity = openById("105");
        Button rate = activity.findViewById(R.id.rating_button);
        assertEquals(View.GONE, rate.getVisibility());
        ((RatingBar) activity.findViewById(R.id.recipe_rating_bar)).setRating(3.5f);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        View card = activity.findViewById(R.id.rating_card);
        waitFor(() -> card.getVisibility() == View.GONE);
        assertEquals(3.5, server.data.getJSONArray("recipes").getJSONObject(4).getJSONArray("votes").getDouble(0), 0);
    }

    @Test
    public void commentChecksNameEmailFormatAndTextInThatOrderThenPosts() throws Exception {
        RecipeDetailsActivity activity = openById("107");
        String[][] steps = {{"", "", "", "please_enter_your_name"}, {"Sara", "", "", "please_enter_your_email_address"},
                {"Sara", "sara@", "", "the_email_address_is_not_valid"}, {"Sara", "sara@example.com", "", "comment_could_not_be_empty"}};
        for (String[] step : steps) {
            activity.commentName.setText(step[0]);
            activity.commentEmail.setText(step[1]);
            activity.commentText.setText(step[2]);
            activity.sendCommentButton.performClick();
            settle();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            int message = activity.getResources().getIdentifier(step[3], "string", activity.getPackageName());
            assertEquals(activity.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
        }
        activity.commentText.setText("Lovely soup.");
        activity.sendCommentButton.performClick();
        waitFor(() -> activity.commentText.getText().length() == 0);
        assertTrue(activity.sendCommentButton.isEnabled());
        org.json.JSONArray comments = server.data.getJSONArray("comments");
        org.json.JSONObject posted = comments.getJSONObject(comments.length() - 1);
        assertEquals("Lovely soup.", posted.getString("content"));
        assertEquals(107, posted.getLong("post_id"));
        // kept for review
        assertFalse(posted.getBoolean("approved"));
    }

    @Test
    public void moreCommentsOpenTheCommentsList() {
        RecipeDetailsActivity activity = openById("101");
        activity.findViewById(R.id.more_comments_button).performClick();
        RecyclerView list = rows(activity.getWindow().getDecorView(), R.id.comments_recycler_view, 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ali", ((TextView) first.findViewById(R.id.author_name)).getText().toString());
        assertEquals("Very tasty.", ((TextView) first.findViewById(R.id.comment_text)).getText().toString());
    }

    @Test
    public void timingShowsHoursAndMinutesWholeHoursOrMinutes() {
        int[][] cases = {{135, 1, 1}, {120, 1, 0}, {45, 0, 1}};
        for (int[] c : cases) {
            Recipe recipe = listed(200, "Timed");
            recipe.setTotalTime(c[0]);
            RecipeDetailsActivity activity = openWith(recipe, true);
            TextView hours = activity.findViewById(R.id.recipe_cooktime_hour_value);
            TextView minutes = activity.findViewById(R.id.recipe_cooktime_minute_value);
            assertEquals(c[1] == 1, hours.getVisibility() == View.VISIBLE);
            assertEquals(c[2] == 1, minutes.getVisibility() == View.VISIBLE);
            if (c[0] == 135) {
                assertEquals(" 2", hours.getText().toString());
                assertEquals(" 15", minutes.getText().toString());
            }
        }
        Recipe untimed = listed(201, "Untimed");
        assertEquals(View.GONE, openWith(untimed, true).findViewById(R.id.recipe_timing_details).getVisibility());
    }
}
