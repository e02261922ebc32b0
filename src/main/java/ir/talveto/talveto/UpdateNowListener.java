package ir.talveto.talveto;

import android.content.DialogInterface;

/**
 * On update now listener class for update dialog
 *
 * @see MainActivity
 */
class UpdateNowListener implements DialogInterface.OnClickListener {

    /**
     * Owner callback for this listener
     */
    final UpdateCheckCallback owner;

    /**
     * Returns a new listener object
     * @param owner owner update check callback
     */
    UpdateNowListener(UpdateCheckCallback owner) {
        this.owner = owner;
    }

    /**
     * This handler does nothing. UpdateDialogShowListener sets UpdateDialogPositiveListener on the
     * positive button when the dialog shows.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button gets its own click listener once the dialog is shown
    }
}
