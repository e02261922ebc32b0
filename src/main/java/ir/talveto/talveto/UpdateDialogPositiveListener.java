package ir.talveto.talveto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Update button listener for update dialog: opens the app's store page and leaves the dialog open,
 * so a forced update can not be passed by
 *
 * @see UpdateDialogShowListener
 */
class UpdateDialogPositiveListener implements View.OnClickListener {

    /**
     * Owner show listener for this listener object
     */
    final UpdateDialogShowListener owner;

    /**
     * Returns a new listener object
     * @param owner owner update dialog show listener
     */
    UpdateDialogPositiveListener(UpdateDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent bazaarIntent = new Intent(Intent.ACTION_EDIT);
        bazaarIntent.setData(Uri.parse("bazaar://details?id=ir.talveto.app"));
        bazaarIntent.setPackage("com.farsitel.bazaar");
        owner.owner.mainActivity.startActivity(bazaarIntent);
    }
}
