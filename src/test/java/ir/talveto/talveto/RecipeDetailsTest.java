/*
 * Robolectric tests for the recipe details screen, which is opened either by id through the
 * recipe_id extra or from a list with a whole Recipe. They check the rendered sections, the saved
 * recipe and ingredient rows in the ActiveAndroid database, rating and comment posts against the
 * helper's server data, and scrolling to the comments. openById blocks until the more-details
 * loading view is gone, so each test reads a screen whose details have finished loading. Failures
 * are produced inside whileRecipesFail, and each one must end its loading view and put the server
 * text in the snackbar.
 */
package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import ir.talveto.talveto.models.database.Ingredient;
import ir.talveto.talveto.models.database.SavedRecipes;

public class RecipeDetailsTest extends AppTestHelper {

    /**
     * The recipe_id extra makes the screen load the whole recipe by itself; more_details_loading
     * turning GONE marks the end of that load, whether it succeeds or fails.
     */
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
        // The leading space is part of the rendered count text.
        assertEquals(" 2 Comments", ((TextView) activity.findViewById(R.id.recipe_comments_count)).getText().toString());
        assertEquals("by Chef Sara", ((TextView) activity.findViewById(R.id.toolbar_by_text)).getText().toString());
        assertEquals("4 servings", ((Button) activity.findViewById(R.id.servings_button)).getText().toString());
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.recipe_ingredients_container)).getChildCount());
        ViewGroup directions = activity.findViewById(R.id.recipe_directions_container);
        assertEquals("1. Fry the herbs.", ((TextView) directions.getChildAt(0)).getText().toString());
        // The first direction text is numbered from 1, and this recipe renders six children in the
        // directions container.
        assertEquals(6, directions.getChildCount());
        // a text paragraph and an image paragraph
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.chef_note_elements)).getChildCount());
        // two approved comments, two rows each
        assertEquals(4, ((ViewGroup) activity.findViewById(R.id.recipe_comments_container)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recipe_more_informations).getVisibility());
    }

    @Test
    public void aRecipeThatFailsToLoadEndsItsLoadingWithTheServerMessage() {
        whileRecipesFail(() -> {
            RecipeDetailsActivity activity = openById("101");
            settle();
            assertEquals(View.GONE, activity.findViewById(R.id.recipe_subscription_loading).getVisibility());
            assertEquals("Server Is Down", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        });
    }

    @Test
    public void saveAsksForTheMenuThenOffersTheIngredientsAndDeleteUndoesIt() {
        RecipeDetailsActivity activity = openById("102");
        Button save = activity.findViewById(R.id.recipe_save_button_top);
        save.performClick();
        // The first dialog asks whether to show the recipe on the menu; answering yes is stored as
        // showOnMenu.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        SavedRecipes saved = SavedRecipes.findByRecipeId(102);
        assertNotNull(saved);
        assertTrue(saved.showOnMenu);
        // the add-all offer follows
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Ingredients are matched by recipe title, and all three of this recipe's ingredients are
        // stored after the add-all offer is accepted.
        List<Ingredient> ingredients = new com.activeandroid.query.Select().from(Ingredient.class).where("recipe_title = ?", "Saffron rice").execute();
        assertEquals(3, ingredients.size());
        // Once the recipe is saved, the same button switches to the delete label.
        assertEquals(activity.getString(R.string.delete_recipe), save.getText().toString());

        // A second tap deletes the recipe after confirmation, which removes the row and brings
        // back the save label.
        save.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(SavedRecipes.findByRecipeId(102));
        assertEquals(activity.getString(R.string.save_recipe), save.getText().toString());
    }

    @Test
    public void savingWithoutTheMenuKeepsItInTheBoxOnly() {
        RecipeDetailsActivity activity = openById("104");
        activity.findViewById(R.id.recipe_save_button_bottom).performClick();
        // The bottom save button asks the same menu question; answering no keeps the recipe saved
        // but off the menu, so getMenuRecipes stays empty.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(SavedRecipes.findByRecipeId(104).showOnMenu);
        assertTrue(SavedRecipes.getMenuRecipes().isEmpty());
    }

    @Test
    public void fromAListTheHeaderShowsAtOnceAndTheRestLoads() {
        MainActivity main = MainTest.openMain();
        RecyclerView recipes = main.findViewById(R.id.recipes_recycler);
        waitFor(() -> recipes.findViewHolderForAdapterPosition(0) != null);
        tap(recipes, 0);
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The title and the comment count are checked before any wait, so they come straight from
        // the Recipe carried by the intent while the rest is still loading.
        assertEquals("Herb rice with fish", activity.getSupportActionBar().getTitle().toString());
        assertEquals(" 0 Comments", ((TextView) activity.findViewById(R.id.recipe_comments_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recipe_timing_details).getVisibility());
        waitFor(() -> activity.findViewById(R.id.more_details_loading).getVisibility() == View.GONE);
        // Halving the child count gives the number of steps, since here the container holds two
        // views per step.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.recipe_directions_container)).getChildCount() / 2);
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(hit -> hit.msg.contains("Recipe View")));
    }

    @Test
    public void plusSavesOneIngredientAndAddAllSavesEveryOne() {
        // a recipe without comments
        RecipeDetailsActivity activity = openById("102");
        // Child 1 of an ingredient row is its plus button, and row 1 of recipe 102 is the saffron
        // line.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recipe_ingredients_container)).getChildAt(1);
        row.getChildAt(1).performClick();
        List<Ingredient> saved = new com.activeandroid.query.Select().from(Ingredient.class).execute();
        assertEquals(1, saved.size());
        // Each saved ingredient keeps its text along with the recipe's title and category slug.
        assertEquals("1 pinch of saffron", saved.get(0).name);
        assertEquals("Saffron rice", saved.get(0).recipeTitle);
        assertEquals("rice-dishes", saved.get(0).recipeType);

        activity.findViewById(R.id.add_all_ingredients_top).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // One row from the plus button plus all three rows from add-all gives 4, so add-all stores
        // every ingredient again, including the one already saved.
        assertEquals(4, new com.activeandroid.query.Select().from(Ingredient.class).execute().size());
    }

    @Test
    public void ratingShowsTheButtonPostsTheVoteAndHidesTheCard() throws Exception {
        RecipeDetailsActivity activity = openById("105");
        Button rate = activity.findViewById(R.id.rating_button);
        // The rate button stays hidden until the rating bar is changed.
        assertEquals(View.GONE, rate.getVisibility());
        ((RatingBar) activity.findViewById(R.id.recipe_rating_bar)).setRating(3.5f);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        View card = activity.findViewById(R.id.rating_card);
        waitFor(() -> card.getVisibility() == View.GONE);
        // Recipe 105 is at index 4 of the server's recipes array (101 is at index 0), and the
        // posted 3.5 becomes its first vote.
        assertEquals(3.5, server.data.getJSONArray("recipes").getJSONObject(4).getJSONArray("votes").getDouble(0), 0);
    }

    @Test
    public void commentChecksNameEmailFormatAndTextInThatOrderThenPosts() throws Exception {
        RecipeDetailsActivity activity = openById("107");
        // Each step fills one more field, so the dialog message proves which check runs first:
        // name, then email presence, then email format ("sara@" fails it), then comment text.
        String[][] steps = {{"", "", "", "please_enter_your_name"}, {"Sara", "", "", "please_enter_your_email_address"},
                {"Sara", "sara@", "", "the_email_address_is_not_valid"}, {"Sara", "sara@example.com", "", "comment_could_not_be_empty"}};
        for (String[] step : steps) {
            activity.commentName.setText(step[0]);
            activity.commentEmail.setText(step[1]);
            activity.commentText.setText(step[2]);
            activity.sendCommentButton.performClick();
            settle();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            // The expected message is looked up by resource name, which keeps the steps table as
            // plain strings.
            int message = activity.getResources().getIdentifier(step[3], "string", activity.getPackageName());
            assertEquals(activity.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
        }
        activity.commentText.setText("Lovely soup.");
        // a post that fails gives the button back and keeps the text
        whileRecipesFail(() -> {
            activity.sendCommentButton.performClick();
            // The send button being enabled again marks the end of the failed post.
            waitFor(() -> activity.sendCommentButton.isEnabled());
        });
        settle();
        assertEquals("Server Is Down", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals("Lovely soup.", activity.commentText.getText().toString());
        activity.sendCommentButton.performClick();
        // A successful post clears the comment text, and the new comment is appended last in the
        // server's comments array.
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
        // rows waits until the comments list holds two rows, the two approved comments of recipe
        // 101.
        RecyclerView list = rows(activity.getWindow().getDecorView(), R.id.comments_recycler_view, 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ali", ((TextView) first.findViewById(R.id.author_name)).getText().toString());
        assertEquals("Very tasty.", ((TextView) first.findViewById(R.id.comment_text)).getText().toString());
    }

    @Test
    public void timingShowsHoursAndMinutesWholeHoursOrMinutes() {
        // id, hours, minutes, preparation and cooking rows
        String[][] cases = {{"101", " 2", " 15", "20 minute", "115 minute"}, {"102", " 1", null, "10 minute", "50 minute"},
                {"104", null, " 45", "5 minute", "40 minute"}};
        // A null column means that view must be hidden. For 101, 135 minutes shows as 2 hours and
        // 15 minutes; 102 shows whole hours only and 104 minutes only. In every case the two rows
        // add up to the shown time, e.g. 10 + 50 = 60 minutes = 1 hour.
        for (String[] c : cases) {
            RecipeDetailsActivity activity = openById(c[0]);
            TextView hours = activity.findViewById(R.id.recipe_cooktime_hour_value);
            TextView minutes = activity.findViewById(R.id.recipe_cooktime_minute_value);
            assertEquals(c[1], hours.getVisibility() == View.VISIBLE ? hours.getText().toString() : null);
            assertEquals(c[2], minutes.getVisibility() == View.VISIBLE ? minutes.getText().toString() : null);
            assertEquals(c[3], ((TextView) activity.findViewById(R.id.prep_time_value)).getText().toString());
            assertEquals(c[4], ((TextView) activity.findViewById(R.id.cook_time_value)).getText().toString());
        }
    }

    @Test
    public void aRecipeWithNoTimeHidesTheTimingYetListsItsCommentsAndAddsIngredients() throws Exception {
        // Setting the first recipe's cook_time to 0 hides the whole timing block; it is put back
        // to 135 in finally because the server data is shared with the other tests.
        org.json.JSONObject herbStew = server.data.getJSONArray("recipes").getJSONObject(0);
        herbStew.put("cook_time", 0);
        try {
            RecipeDetailsActivity activity = openById("101");
            assertEquals(View.GONE, activity.findViewById(R.id.recipe_timing_details).getVisibility());
            assertEquals(4, ((ViewGroup) activity.findViewById(R.id.recipe_comments_container)).getChildCount());
            assertTrue(activity.findViewById(R.id.more_comments_button).isShown());
            ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.recipe_ingredients_container)).getChildAt(0)).getChildAt(1).performClick();
            assertEquals(1, new com.activeandroid.query.Select().from(Ingredient.class).execute().size());
        } finally {
            herbStew.put("cook_time", 135);
        }
    }

    @Test
    public void theCommentCountScrollsTheCommentsIntoView() {
        RecipeDetailsActivity activity = openById("101");
        settle();
        activity.findViewById(R.id.recipe_comments_count).performClick();
        settle();
        // A rect spanning the comments view's height is moved into the scroll view's coordinates,
        // so the check below can compare it with the visible scroll window.
        android.graphics.Rect comments = new android.graphics.Rect(0, 0, 1, activity.commentsView.getHeight());
        activity.scrollView.offsetDescendantRectToMyCoords(activity.commentsView, comments);
        int top = activity.scrollView.getScrollY();
        // The comments count as in view when their top is above the window's bottom edge and their
        // bottom is below its top edge.
        assertTrue(comments.top < top + activity.scrollView.getHeight() && comments.bottom > top);
    }
}
