package ir.talveto.talveto;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import ir.talveto.app.R;

/**
 * Listener class for overflow menu button click
 *
 * @see RecipesListingActivity
 */
class RecipesOverflowMenuListener implements View.OnClickListener {

    /**
     * Associated recipe listing activity for this listener
     */
    final RecipesListingActivity activity;

    /**
     * Returns a new listener object for recipe listing activity
     * @param activity associated activity for this listener
     */
    RecipesOverflowMenuListener(RecipesListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new popup menu anchored to the overflow button is built on every click.
        PopupMenu popupMenu = new PopupMenu(activity, activity.overflowButton);
        // Inflate the menu
        activity.getMenuInflater().inflate(R.menu.recipe_listing_overflow_menu, popupMenu.getMenu());
        // The activity itself receives menu item clicks, so it must implement the listener type
        // this call expects.
        popupMenu.setOnMenuItemClickListener(activity);
        popupMenu.show();
    }
}
