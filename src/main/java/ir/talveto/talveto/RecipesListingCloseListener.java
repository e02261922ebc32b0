package ir.talveto.talveto;

import android.view.View;

/**
 * Listener class for recipe listing activity close button
 *
 * @see RecipesListingActivity
 */
class RecipesListingCloseListener implements View.OnClickListener {

    /**
     * Associated recipes listing activity for this object
     */
    final RecipesListingActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated activity with listener
     */
    RecipesListingCloseListener(RecipesListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing the listing activity is the whole action of the close button. No listing state
        // is kept first.
        activity.finish();
    }
}
