/*
 * Handles the response for a later page of new recipes. A non-empty page is appended after the
 * adapter's current items. An empty page ends paging by dropping the adapter's footer. Errors are
 * only logged.
 */
package ir.talveto.talveto.fragments;

import com.android.volley.VolleyError;

import ir.talveto.common.util.Logger;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.talveto.models.Recipe;
import ir.talveto.talveto.parsing.RecipeParser;

import java.util.ArrayList;

import org.json.JSONObject;

class MoreRecipesLoadListener implements ResponseCallback {

    final NewRecipesFragment fragment;

    MoreRecipesLoadListener(NewRecipesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        Logger.logError(error.getLocalizedMessage());
    }

    @Override
    public void onSuccess(Object response) {
        RecipeParser parser = new RecipeParser();
        ArrayList<Recipe> newList = parser.parseRecipes((JSONObject) response);
        if (newList.size() > 0) {
            // startPos is read before the add. With getItemCount at 10 and 5 parsed recipes, the
            // insert is reported for positions 10 to 14.
            int startPos = fragment.adapter.getItemCount();
            fragment.adapter.items.addAll(newList);
            fragment.adapter.notifyItemRangeInserted(startPos, newList.size());
        } else {
            // The null check means a second empty page finds no footer and reports no removal.
            if (fragment.adapter.footer != null) {
                fragment.adapter.footer = null;
                fragment.adapter.notifyItemRemoved(fragment.adapter.getItemCount());
            }
        }
    }
}
