package ir.talveto.talveto;

import android.support.design.widget.Snackbar;

import ir.talveto.app.R;
import ir.talveto.common.network.NetworkErrors;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.common.ui.UiUtils;

/**
 * Callback class for getting server result of posting a new comment
 *
 * @see RecipeDetailsActivity
 */
class RecipeCommentCallback implements ResponseCallback {

    /**
     * Owner listener class instance
     * @see RecipeCommentSubmitListener
     */
    final RecipeCommentSubmitListener owner;

    /**
     * Returns a new callback object
     * @param owner associated click listener instance
     */
    RecipeCommentCallback(RecipeCommentSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object response) {
        // Any response counts as success, and the body is not checked before the user is thanked.
        Snackbar snackbar = Snackbar.make(owner.activity.findViewById(R.id.recipe_details_root),
                R.string.thanks_your_comment_wll_be_published_after_review, Snackbar.LENGTH_LONG);
        UiUtils.setSnackbarTextStyle(owner.activity, snackbar,
                owner.activity.getResources().getDimension(R.dimen.text_size), R.id.snackbar_text);
        snackbar.show();
        owner.activity.sendCommentButton.setEnabled(true);
        // Only the comment text is cleared. Name and email stay filled for another comment.
        owner.activity.commentText.setText("");
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // The text stays for another try, and the button is given back.
        Snackbar snackbar = Snackbar.make(owner.activity.findViewById(R.id.recipe_details_root),
                NetworkErrors.getErrorMessage(error), Snackbar.LENGTH_LONG);
        UiUtils.setSnackbarTextStyle(owner.activity, snackbar,
                owner.activity.getResources().getDimension(R.dimen.text_size), R.id.snackbar_text);
        snackbar.show();
        owner.activity.sendCommentButton.setEnabled(true);
    }

}
