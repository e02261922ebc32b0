/*
 * Handles each page of recipes for the listing screen. The first response builds the items list
 * and adapter and sets the grid span lookup; later responses append to that list, and an empty
 * page turns off the loading row. The progress indicator is hidden on success and on error.
 */
package ir.talveto.talveto;

import android.widget.Toast;

import ir.talveto.common.network.NetworkErrors;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.talveto.adapters.RecipeListingAdapter;
import ir.talveto.talveto.models.Topic;
import ir.talveto.talveto.parsing.RecipeParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Load recipes callback class
 *
 * @see RecipesListingActivity
 */
class RecipesLoadCallback implements ResponseCallback {

    /**
     * Associated recipes listing activity for this callback
     */
    final RecipesListingActivity activity;

    /**
     * Returns a new callback object
     * @param activity associated activity for callback
     */
    RecipesLoadCallback(RecipesListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        RecipeParser recipesParser = new RecipeParser();
        // A null items list marks the first load.
        if (activity.items == null) {
            activity.items = recipesParser.parseRecipes((JSONObject) response);
            activity.adapter = new RecipeListingAdapter(activity.items, activity);
            // The header shows only when no Topic exists for the key "cat-" plus the category id,
            // such as "cat-7" for id 7.
            activity.adapter.setShowHeader(!Topic.exists("cat-" + activity.category.getId()));
            activity.adapter.setTopic(activity.category);
            // The lookup reads the adapter through this callback on each layout pass, giving
            // loading and header rows a span of 2 and recipes 1.
            activity.layoutManager.setSpanSizeLookup(new RecipesSpanSizeLookup(this));
            activity.adapter.setShowLoading(true);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            ArrayList itemsList = (recipesParser.parseRecipes((JSONObject) response));
            if (itemsList.size() > 0) {
                activity.items.addAll(itemsList);
                activity.adapter.notifyDataSetChanged();
            } else {
                // An empty page ends paging: the loading row is switched off and the removal is
                // reported at the adapter's current item count.
                activity.adapter.setShowLoading(false);
                activity.adapter.notifyItemRemoved(activity.adapter.getItemCount());
            }
        }
        activity.hideProgress();
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        activity.hideProgress();
        Toast.makeText(activity, NetworkErrors.getErrorMessage(error), Toast.LENGTH_LONG).show();
    }
}
