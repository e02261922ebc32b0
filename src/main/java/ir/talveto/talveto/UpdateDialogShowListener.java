package ir.talveto.talveto;

import android.content.DialogInterface;
import android.widget.Button;

/**
 * Show Listener class for update dialog
 *
 * @see MainActivity
 */
class UpdateDialogShowListener implements DialogInterface.OnShowListener {

    /**
     * Associated callback class object
     */
    final UpdateCheckCallback owner;

    /**
     * Associated update dialog
     */
    final android.support.v7.app.AlertDialog dialog;

    /**
     * Returns a new dialog show listener
     * @param owner associated update check callback class object
     * @param dialog associated update dialog object
     */
    UpdateDialogShowListener(UpdateCheckCallback owner, android.support.v7.app.AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The positive button is fetched after the dialog is shown. The listener set here replaces
        // the handler given to the builder.
        Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setOnClickListener(new UpdateDialogPositiveListener(this));
    }
}
