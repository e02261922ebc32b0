/*
 * Drives the recipe box and menu sections of the main screen. Recipes are saved from their details
 * screens, then listed, opened, given a day and deleted through row taps, context menus and
 * dialogs. Each result is checked in the saved data, the alarm manager and the notification
 * manager. save and menuWithADay build the state the tests share, and openSection returns the
 * section fragment after a navigation item is clicked.
 */
package ir.talveto.talveto;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ir.talveto.AppTestHelper;
import ir.talveto.app.R;
import ir.talveto.talveto.models.database.Ingredient;
import ir.talveto.talveto.models.database.SavedRecipes;

public class BoxAndMenuTest extends AppTestHelper {

    /**
     * Saves the recipe from its details screen, answering whether it goes on the menu too.
     */
    static void save(String id, boolean onMenu) {
        RecipeDetailsTest.openById(id).findViewById(R.id.recipe_save_button_top).performClick();
        // clickDialogButton settles first, so the menu question is showing before its button is
        // clicked.
        clickDialogButton(onMenu ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * A long press on the row, then a tap on the context menu's item at this index.
     */
    static void contextMenu(View row, int index) {
        row.performLongClick();
        settle();
        // The context menu shows as a framework AlertDialog rather than the support one, so it is
        // cast to that type to reach its list.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(index);
        settle();
    }

    static Fragment openSection(MainActivity main, int item) {
        main.findViewById(item).performClick();
        return MainTest.section(main);
    }

    @Test
    public void recipeBoxListsNewestFirstOpensOfflineAndDeletes() {
        // Recipe 102 is saved before 101, so 101, Herb stew, is expected to head the newest-first
        // list.
        save("102", false);
        save("101", false);
        MainActivity main = MainTest.openMain();
        openSection(main, R.id.recipe_box_navigation_menu_item);
        RecyclerView list = rows(main.getWindow().getDecorView(), R.id.saved_recipes_recycler_view, 2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Herb stew", ((TextView) first.findViewById(R.id.recipe_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.empty_message).getVisibility());

        tap(list, 0);
        // The tap starts details for a result, carrying the box flag that lets the screen show the
        // saved copy.
        Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(details.getBooleanExtra("from_recipe_box", false));
        RecipeDetailsActivity activity = Robolectric.buildActivity(RecipeDetailsActivity.class, details).setup().get();
        // shown at once, with no request to the server, its timing, comment count and ingredients
        // included
        assertEquals(View.GONE, activity.findViewById(R.id.more_details_loading).getVisibility());
        assertEquals(" 15", ((TextView) activity.findViewById(R.id.recipe_cooktime_minute_value)).getText().toString());
        assertEquals(" 2 Comments", ((TextView) activity.findViewById(R.id.recipe_comments_count)).getText().toString());
        ViewGroup ingredients = activity.findViewById(R.id.recipe_ingredients_container);
        // Clicking the second child of the second ingredient row stores that ingredient, and the
        // query below reads it back with the recipe's title.
        assertEquals(4, ingredients.getChildCount());
        ((ViewGroup) ingredients.getChildAt(1)).getChildAt(1).performClick();
        assertEquals("Herb stew", new com.activeandroid.query.Select().from(Ingredient.class).<Ingredient>executeSingle().recipeTitle);

        // Index 0 of the box's context menu deletes the recipe, so 101 is gone and one row is
        // left.
        contextMenu(first, 0);
        assertNull(SavedRecipes.findByRecipeId(101));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Opens the menu with one recipe on it and sets its day with the date picker's OK.
     */
    static RecyclerView menuWithADay(MainActivity main) {
        // Only 101 goes on the menu, so the menu list waits for one row while 105 stays in the box
        // alone.
        save("101", true);
        save("105", false);
        openSection(main, R.id.menu_navigation_menu_item);
        RecyclerView list = rows(main.getWindow().getDecorView(), R.id.menu_recyclerview, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_date_setter).performClick();
        settle();
        // OK is clicked without picking, so whatever day the picker opened on is the one saved.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return list;
    }

    @Test
    public void menuSetsAPersianDaySchedulesTheReminderRemovesTheDayAndDeletes() {
        MainActivity main = MainTest.openMain();
        RecyclerView list = menuWithADay(main);
        assertNotNull(SavedRecipes.findByRecipeId(101).getMenuSelectedDate());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        assertNotNull(alarms.getNextScheduledAlarm());
        // waitFor runs the looper until the row has a holder again before its text is read.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView day = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.set_date_text_view);
        // The day text is expected as some text, a space and a yyyy/mm/dd date.
        assertTrue(day.getText().toString().matches(".+ \\d{4}/\\d{2}/\\d{2}"));

        // In the menu's context menu, index 0 clears the day and keeps the recipe; index 1 below
        // deletes it.
        contextMenu(list.findViewHolderForAdapterPosition(0).itemView, 0);
        assertNull(SavedRecipes.findByRecipeId(101).getMenuSelectedDate());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        contextMenu(list.findViewHolderForAdapterPosition(0).itemView, 1);
        assertNull(SavedRecipes.findByRecipeId(101));
    }

    @Test
    public void reminderIsPostedWhenItsAlarmFires() throws Exception {
        MainActivity main = MainTest.openMain();
        menuWithADay(main);
        // Sending the scheduled alarm's pending intent acts as the alarm firing, and settle lets
        // the work it posts run.
        shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        settle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The reminder text names the recipe that was on the menu.
        assertEquals("Time to cook: Herb stew", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }
}
