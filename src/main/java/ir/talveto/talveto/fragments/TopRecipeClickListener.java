/*
 * Opens the details screen for a tapped row in the new recipes list and passes the recipe in the
 * intent. The recipe is read from the fragment's adapter through the load listener that created
 * this object. On Lollipop and later, the row's background and rating bar are shared into the new
 * screen. Earlier versions start it plainly through the fragment.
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

class TopRecipeClickListener implements OnItemClickListener {

    final RecipesLoadListener owner;

    TopRecipeClickListener(RecipesLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter is reached at click time, so the lookup uses the items present then,
        // including pages appended by MoreRecipesLoadListener.
        Recipe recipe = (Recipe) owner.fragment.adapter.items.get(position);
        Intent i = new Intent(owner.fragment.getActivity(), RecipeDetailsActivity.class);
        i.putExtra("recipe", recipe);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The background view from the row layout is shared under the same transition name
            // that the search results use for their image view.
            View recipeBackground = view.findViewById(R.id.recipe_background);
            Pair<View, String> backgroundWithTransition = new Pair<>(recipeBackground,
                    owner.fragment.getResources().getString(R.string.top_recipes_shared_transition_name));
            Pair<View, String> ratingBarWithTransition = new Pair<>(view.findViewById(R.id.recipe_rating),
                    owner.fragment.getResources().getString(R.string.rating_bar_shared_element));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(owner.fragment.getActivity(), backgroundWithTransition, ratingBarWithTransition);
            owner.fragment.getActivity().startActivity(i, options.toBundle());
        } else {
            owner.fragment.startActivity(i);
        }
    }
}
