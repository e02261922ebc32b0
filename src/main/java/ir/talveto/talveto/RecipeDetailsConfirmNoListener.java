package ir.talveto.talveto;

import android.content.DialogInterface;

/**
 * Confirm dialog no button listener class
 *
 * @see RecipeDetailsActivity
 */
class RecipeDetailsConfirmNoListener implements DialogInterface.OnClickListener {

    /**
     * Associated activity for this listener
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object for specified activity
     * @param activity associated host activity
     */
    RecipeDetailsConfirmNoListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Passes false to saveProceedToAddAll. Otherwise it matches the Yes listener, which passes
        // true.
        activity.saveProceedToAddAll(false);
    }
}
