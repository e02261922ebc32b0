/*
 * Handles the first page of recipes for the new recipes fragment. On success it parses the
 * response and builds the fragment's layout manager and adapter. It then adds item clicks and
 * infinite scrolling and hides the progress view. On error it logs, hides the progress view and
 * shows the network error message. The click and scroll listeners keep this object and reach the
 * fragment's adapter through it when they fire.
 */
package ir.talveto.talveto.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.common.network.NetworkErrors;
import ir.talveto.common.network.ResponseCallback;
import ir.talveto.common.ui.RecyclerItemClickListener;
import ir.talveto.talveto.adapters.TopRecipesAdapter;
import ir.talveto.talveto.models.Recipe;
import ir.talveto.talveto.parsing.RecipeParser;

import java.util.ArrayList;

import org.json.JSONObject;

class RecipesLoadListener implements ResponseCallback {

    final NewRecipesFragment fragment;

    RecipesLoadListener(NewRecipesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        Logger.logError("Error connecting to server - " + error.getLocalizedMessage());
        fragment.hideProgress();
        // The toast takes its context from the fragment's root view.
        Toast.makeText(fragment.rootView.getContext(), NetworkErrors.getErrorMessage(error),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object response) {
        RecipeParser parser = new RecipeParser();
        ArrayList<Recipe> list = parser.parseRecipes((JSONObject) response);

        // The recycler is set up only here, so the fragment has no adapter before the first
        // response. TopRecipeClickListener and MoreRecipesLoadListener both use the adapter built
        // here.
        fragment.recyclerView = (RecyclerView) fragment.rootView.findViewById(R.id.recipes_recycler);
        fragment.recyclerView.setHasFixedSize(true);
        fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.recyclerView.setLayoutManager(fragment.layoutManager);
        fragment.adapter = new TopRecipesAdapter(fragment.getActivity(), list);
        fragment.recyclerView.setAdapter(fragment.adapter);

        fragment.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(fragment.getActivity(), new TopRecipeClickListener(this)));

        // A footer is added only when getItemCount() on the adapter reports more than 5.
        // Otherwise MoreRecipesLoadListener finds no footer to remove.
        if (fragment.adapter.getItemCount() > 5) {
            fragment.adapter.footer = new Object();
            fragment.adapter.notifyItemRangeInserted(fragment.adapter.getItemCount(), 1);
        }
        // The cast holds because a LinearLayoutManager was created above. The scroll listener is
        // added whether or not a footer was shown.
        fragment.recyclerView.addOnScrollListener(new EndlessRecipesScrollListener(this, (LinearLayoutManager) fragment.layoutManager));
        fragment.hideProgress();
    }
}
