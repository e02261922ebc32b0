package ir.talveto.talveto;

import android.view.View;

/**
 * Second action button on recipe details view listener
 *
 * @see RecipeDetailsActivity
 */
class RecipeDetailsSecondActionListener implements View.OnClickListener {

    /**
     * Associated recipe details activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated host activity
     */
    RecipeDetailsSecondActionListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click only calls confirmAddAllIngredients. The clicked view is not used.
        activity.confirmAddAllIngredients();
    }
}
