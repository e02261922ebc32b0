package ir.talveto.talveto;

import android.content.DialogInterface;

/**
 * No rate button listener for rate dialog
 *
 * @see MainActivity
 */
class RateDismissListener implements DialogInterface.OnClickListener {

    /**
     * Host activity for this listener
     */
    final MainActivity mainActivity;

    /**
     * Returns a new listener object
     * @param mainActivity host activity for this listener
     */
    RateDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Declining still stores rated as true, so declining and rating leave the same stored
        // flag.
        mainActivity.preferences.edit().putBoolean("rated", true).apply();
    }
}
