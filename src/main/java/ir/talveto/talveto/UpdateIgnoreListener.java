package ir.talveto.talveto;

import android.content.DialogInterface;

/**
 * Ignore button click listener for update dialog
 *
 * @see MainActivity
 */
class UpdateIgnoreListener implements DialogInterface.OnClickListener {

    /**
     * Owner callback for this listener object
     */
    final UpdateCheckCallback owner;

    /**
     * Returns a new listener object
     * @param owner owner update check callback
     */
    UpdateIgnoreListener(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Storing ignore_update suppresses later non-forced update prompts. Forced updates still
        // show the dialog.
        owner.mainActivity.preferences.edit().putBoolean("ignore_update", true).apply();
    }
}
