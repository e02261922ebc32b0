package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;
import ir.talveto.common.util.NotificationHelper;
import ir.talveto.talveto.models.Recipe;
import ir.talveto.talveto.models.database.SavedRecipes;

public class BoxAndMenuTest extends AppTestHelper {

    static SavedRecipes saveRecipe(long id, String title, boolean onMenu) {
        Recipe recipe = new Recipe();
        recipe.setId(id);
        recipe.setTitle(title);
        recipe.setAuthor("Chef Sara");
        recipe.addImageLink("https://localhost/none.jpg");
        recipe.addIngredient("1 cup of rice");
        recipe.addDirection("Boil the rice.");
        recipe.setCommentsCount(75);
        SavedRecipes saved = new SavedRecipes(recipe);
        saved.setShowOnMenu(onMenu);
        saved.save();
        return saved;
    }

    static Fragment openSection(MainActivity main, int item) {
        main.findViewById(item).performClick();
        return MainTest.section(main);
    }

    @Test
    public void recipeBoxListsNewestFirstOpensOfflineAndDeletes() {
        saveRecipe(102, "Saffron rice", false);
        saveRecipe(104, "Rice pudding", false);
        MainActivity main = MainTest.openMain();
        Fragment box = openSection(main, R.id.recipe_box_navigation_menu_item);
        RecyclerView list = rows(main.getWindow().getDecorView(), R.id.saved_recipes_recycler_view, 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Rice pudding", ((TextView) first.findViewById(R.id.recipe_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.empty_message).getVisibility());

        tap(list, 0);
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(details.getBooleanExtra("from_recipe_box", false));
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, details).setup().get();
        // shown at once, with no request to the server
        assertEquals(View.GONE, activity.findViewById(R.id.more_details_loading).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.recipe_ingredients_container)).getChildCount());

        first.performLongClick();
        box.onContextItemSelected(new RoboMenuItem(1));
        assertNull(SavedRecipes.findByRecipeId(104));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void menuSetsAPersianDaySchedulesTheReminderRemovesTheDayAndDeletes() {
        saveRecipe(101, "Herb stew", true);
        saveRecipe(105, "Barley soup", false);
        MainActivity main = MainTest.openMain();
        Fragment menu = openSection(main, R.id.menu_navigation_menu_item);
        RecyclerView list = rows(main.getWindow().getDecorView(), R.id.menu_recyclerview, 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.menu_date_setter).performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNotNull(SavedRecipes.findByRecipeId(101).getMenuSelectedDate());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.getNextScheduledAlarm());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView day = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.set_date_text_view);
        assertTrue(day.getText().toString().matches(".+ \\d{4}/\\d{2}/\\d{2}"));

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        menu.onContextItemSelected(new RoboMenuItem(1));
        assertNull(SavedRecipes.findByRecipeId(101).getMenuSelectedDate());
        menu.onContextItemSelected(new RoboMenuItem(2));
        assertNull(SavedRecipes.findByRecipeId(101));
    }

    @Test
    public void reminderIsPostedWhenItsAlarmFires() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationHelper helper = new NotificationHelper(app);
        helper.scheduleNotification(helper.buildNotification("Recipes", "Time to cook: Herb stew", R.mipmap.ic_launcher), 1000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.getNextScheduledAlarm().operation.send();
        settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Time to cook: Herb stew", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }

}
