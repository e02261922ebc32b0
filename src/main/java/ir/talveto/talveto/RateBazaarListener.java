package ir.talveto.talveto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Bazaar rating click listener for main dialogs
 *
 * @see MainActivity
 */
class RateBazaarListener implements DialogInterface.OnClickListener {

    /**
     * Host activity for this listener
     */
    final MainActivity mainActivity;

    /**
     * Returns a new listener object
     * @param mainActivity associated activity
     */
    RateBazaarListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ("bazaar".equals("bazaar")) {
            Intent bazaarIntent = new Intent(Intent.ACTION_EDIT);
            bazaarIntent.setData(Uri.parse("bazaar://details?id=ir.talveto.app"));
            // Limiting the intent to the Bazaar package opens the app's details page in that store
            // only.
            bazaarIntent.setPackage("com.farsitel.bazaar");
            mainActivity.startActivity(bazaarIntent);
        }
        // The rated flag is stored after the store is opened, so it is set whether or not a rating
        // is given.
        mainActivity.preferences.edit().putBoolean("rated", true).apply();
    }
}
