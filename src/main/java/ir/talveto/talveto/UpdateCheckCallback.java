package ir.talveto.talveto;

import ir.talveto.app.R;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.common.util.Logger;

import org.json.JSONObject;

/**
 * Called when we check for latest update on app launch.
 *
 * @see MainActivity
 */
class UpdateCheckCallback implements ResponseCallback {

    /**
     * MainActivity object that creates new object of this class
     */
    final MainActivity mainActivity;

    /**
     * Returns a new callback object
     * @param mainActivity host activity for this callback
     */
    UpdateCheckCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject jsonObject = (JSONObject) response;
            // Both keys are required. getBoolean throws on a missing key, and the catch below then
            // drops the whole update check.
            boolean needsUpdate = jsonObject.getBoolean("needsUpdate");
            boolean forced = jsonObject.getBoolean("forced");
            Logger.logDebug("Needs update: " + needsUpdate + " Forced: " + forced);
            // The dialog appears only when an update is needed. A forced update overrides an
            // earlier forget choice stored as ignore_update.
            if ((forced || !mainActivity.preferences.getBoolean("ignore_update", false)) && needsUpdate) {
                android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(mainActivity)
                        .setTitle(mainActivity.getResources().getString(R.string.app_name))
                        .setMessage(R.string.update_to_continiue)
                        .setPositiveButton(R.string.update, new UpdateNowListener(this));
                if (forced) {
                    // If update is forced then user could not cancel dialog
                    dialogBuilder.setCancelable(false);
                } else {
                    dialogBuilder.setNegativeButton(R.string.maybe_later, null);
                    dialogBuilder.setNeutralButton(R.string.forget, new UpdateIgnoreListener(this));
                }
                final android.support.v7.app.AlertDialog updateDialog = dialogBuilder.create();
                // The show listener replaces the positive button's click handler once the dialog
                // is visible.
                updateDialog.setOnShowListener(new UpdateDialogShowListener(this, updateDialog));
                updateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
    }
}
