package ir.talveto.talveto;

import android.content.DialogInterface;

/**
 * Third action button on recipe details view listener
 *
 * @see RecipeDetailsActivity
 */
class RecipeDetailsThirdActionListener implements DialogInterface.OnClickListener {

    /**
     * Associated recipe details activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated host activity
     */
    RecipeDetailsThirdActionListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This listener handles a dialog button, not a view click, and saves all ingredients
        // whichever button fired.
        activity.saveAllIngredients();
    }
}
