package ir.talveto.talveto;

import android.view.View;

/**
 * Listener class for base recipe details activity close button
 *
 * @see RecipeDetailsActivity
 */
class RecipeDetailsCloseListener implements View.OnClickListener {

    /**
     * Associated current recipe details host activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener class object
     * @param activity associated recipe details activity
     */
    RecipeDetailsCloseListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing the host activity closes the recipe details screen; nothing is saved or
        // cancelled before it goes.
        activity.finish();
    }
}
