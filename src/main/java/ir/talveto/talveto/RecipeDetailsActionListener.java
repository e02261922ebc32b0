package ir.talveto.talveto;

import android.view.View;

/**
 * Listener class for recipe details first action
 */
class RecipeDetailsActionListener implements View.OnClickListener {

    /**
     * Associated recipe details activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new activity listener object
     * @param activity associated recipe details activity
     */
    RecipeDetailsActionListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click only calls confirmDelete. Deletion itself runs through deleteRecipe, which
        // RecipeDetailsConfirmListener calls.
        activity.confirmDelete();
    }
}
