/*
 * Opens the details screen for a tapped search result and passes the recipe in the intent. On
 * Lollipop and later, the row's recipe image and rating bar are shared into the new screen under
 * transition names from string resources. Earlier versions start the screen plainly through the
 * fragment.
 */
package ir.talveto.talveto.fragments;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import ir.talveto.app.R;
import ir.talveto.common.ui.OnItemClickListener;
import ir.talveto.talveto.RecipeDetailsActivity;
import ir.talveto.talveto.models.Recipe;

class SearchResultClickListener implements OnItemClickListener {

    final SearchFragment owner;

    SearchResultClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list last given to the adapter, which is the latest results passed
        // to showResults.
        Recipe recipe = (Recipe) owner.searchAdapter.items.get(position);
        Intent i = new Intent(owner.getActivity(), RecipeDetailsActivity.class);
        i.putExtra("recipe", recipe);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View recipeBackground = view.findViewById(R.id.recipe_image);
            // Each view is paired with a transition name. The shared element animation links it to
            // the view in the details screen that has the same name.
            Pair<View, String> backgroundWithTransition = new Pair<>(recipeBackground,
                    owner.getResources().getString(R.string.top_recipes_shared_transition_name));
            Pair<View, String> ratingBarWithTransition = new Pair<>(view.findViewById(R.id.recipe_rating),
                    owner.getResources().getString(R.string.rating_bar_shared_element));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(owner.getActivity(), backgroundWithTransition, ratingBarWithTransition);
            owner.getActivity().startActivity(i, options.toBundle());
        } else {
            owner.startActivity(i);
        }
    }
}
