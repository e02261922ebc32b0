/*
 * Validates the name, email and comment fields of the recipe details screen and, when all pass,
 * posts the comment as a form request whose result is handled by RecipeCommentCallback. Checks run
 * in a fixed order (name present, email present, email format, comment present) and only the first
 * failure is reported, in an error dialog with a single OK button. The request is sent only after
 * every check passes.
 */
package ir.talveto.talveto;

import android.support.v7.app.AlertDialog;
import android.util.Patterns;
import android.view.View;

import com.android.volley.Request;

import ir.talveto.app.R;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.RequestHelper;

import java.util.HashMap;

/**
 * Listener class for submit comment button on recipe details
 *
 * @see RecipeDetailsActivity
 */
class RecipeCommentSubmitListener implements View.OnClickListener {

    /**
     * Associated recipe details activity for this listener
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object for specified activity
     * @param activity host activity
     */
    RecipeCommentSubmitListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Fields are read as typed with no trimming, so text made only of spaces is not treated as
        // empty.
        String name = activity.commentName.getText().toString(),
                email = activity.commentEmail.getText().toString(),
                comment = activity.commentText.getText().toString();
        if (name.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(R.string.please_enter_your_name)
                    .setNegativeButton(R.string.ok, null)
                    .show();
        } else if (email.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(R.string.please_enter_your_email_address)
                    .setNegativeButton(R.string.ok, null)
                    .show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Reached when the email is non-empty but fails the Patterns.EMAIL_ADDRESS match, for
            // example "user@" with no domain.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(R.string.the_email_address_is_not_valid)
                    .setNegativeButton(R.string.ok, null)
                    .show();
        } else if (comment.isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.error)
                    .setMessage(R.string.comment_could_not_be_empty)
                    .setNegativeButton(R.string.ok, null)
                    .show();
        } else {
            String commentPostUrl = (new ApiUrls()).getCommentPostUrl();
            HashMap<String, String> params = new HashMap<>();
            params.put("comment", comment);
            params.put("author", name);
            params.put("email", email);
            params.put("comment_parent", "0");
            // The recipe id is turned into text by joining it to an empty string, so id 42 is sent
            // as "42".
            params.put("comment_post_ID", "" + activity.recipe.getId());
            // The send button stays disabled until RecipeCommentCallback enables it again on
            // success or error. This stops repeat posts while the request is pending.
            activity.sendCommentButton.setEnabled(false);
            // RecipeCommentCallback gets this listener as its owner so it can reach the activity's
            // button and text field when the response arrives.
            RequestHelper.sendFormRequest(activity, Request.Method.POST, commentPostUrl,
                    params, new RecipeCommentCallback(this));
        }
    }
}
