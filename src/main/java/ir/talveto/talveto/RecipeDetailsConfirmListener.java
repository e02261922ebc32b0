package ir.talveto.talveto;

import android.content.DialogInterface;

/**
 * Listener class for confirm delete positive dialog button
 *
 * @see RecipeDetailsActivity
 */
class RecipeDetailsConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Recipe details activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns new confirmation dialog listener
     * @param activity associated activity
     */
    RecipeDetailsConfirmListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This runs deleteRecipe for the dialog button it is attached to. Which button was pressed
        // is not checked.
        activity.deleteRecipe();
    }
}
