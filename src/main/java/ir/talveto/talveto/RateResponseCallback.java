/*
 * Handles the reply to the rating POST that RateClickListener sends. An error is only logged. A
 * success shows the reply text in a long snackbar on the details screen and then hides the rating
 * card, if there is one.
 */
package ir.talveto.talveto;

import android.support.design.widget.Snackbar;
import android.view.View;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.common.ui.UiUtils;

class RateResponseCallback implements ResponseCallback {
    final RateClickListener rateClickListener;

    RateResponseCallback(RateClickListener rateClickListener) {
        this.rateClickListener = rateClickListener;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // On failure the rating card stays visible, so the user can press the rating button again.
        Logger.logError("" + error.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Object response) {
        String res = "";
        // A null response gives an empty snackbar message rather than the text null.
        if (response != null)
            res = "" + response;
        Logger.logInfo("Rating response is: " + res);
        Snackbar snackbar = Snackbar.make(
                rateClickListener.activity.findViewById(R.id.recipe_details_root), res, Snackbar.LENGTH_LONG);
        UiUtils.setSnackbarTextStyle(rateClickListener.activity, snackbar,
                rateClickListener.activity.getResources().getDimension(R.dimen.text_size), R.id.snackbar_text);
        snackbar.show();
        if (rateClickListener.cardView != null)
            rateClickListener.cardView.setVisibility(View.GONE);
    }
}
