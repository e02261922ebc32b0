package ir.talveto.talveto;

import android.content.DialogInterface;

/**
 * Confirm dialog yes button listener class
 *
 * @see RecipeDetailsActivity
 */
class RecipeDetailsConfirmYesListener implements DialogInterface.OnClickListener {

    /**
     * Associated activity for this listener
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object for specified activity
     * @param activity associated host activity
     */
    RecipeDetailsConfirmYesListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Passes true to saveProceedToAddAll. The No listener passes false, and that is the only
        // difference between them.
        activity.saveProceedToAddAll(true);
    }
}
