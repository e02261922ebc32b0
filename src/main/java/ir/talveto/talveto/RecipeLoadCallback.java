package ir.talveto.talveto;

import android.support.design.widget.Snackbar;

import com.google.android.gms.analytics.Tracker;

import ir.talveto.app.R;
import ir.talveto.common.network.NetworkErrors;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.talveto.parsing.CommentParser;
import ir.talveto.talveto.parsing.RecipeParser;

import org.json.JSONObject;

/**
 * Callback class for loading recipe on recipe detail activity
 *
 * @see RecipeDetailsActivity
 */
class RecipeLoadCallback implements ResponseCallback {

    /**
     * Associated activity for this callback
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new callback on the specified activity
     * @param activity associated recipe details activity
     */
    RecipeLoadCallback(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        RecipeParser parser = new RecipeParser();
        // The parser receives the existing recipe as well as the response, and its result replaces
        // activity.recipe.
        activity.recipe = parser.parseRecipe((JSONObject) response, activity.recipe);
        // Comments are parsed and added only when the parsed recipe reports at least one comment.
        // Content loads either way.
        if (activity.recipe.getCommentsCount() > 0) {
            CommentParser commentParser = new CommentParser();
            activity.comments = commentParser.parseComments((JSONObject) response);
            activity.setupMoreCommentsButton(activity.comments);
        }
        activity.loadContent();
        // The analytics event is skipped when the application returns no tracker.
        Tracker t = ((Application) activity.getApplication()).getTracker();
        if (t != null) {
            t.send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory("Recipe")
                    .setAction("Recipe View")
                    .setLabel(activity.recipe.getId() + " - " + activity.recipe.getTitle())
                    .setValue(1L)
                    .build());
        }
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        activity.hideLoading();
        Snackbar.make(activity.findViewById(R.id.recipe_details_root),
                NetworkErrors.getErrorMessage(error), Snackbar.LENGTH_LONG).show();
    }
}
