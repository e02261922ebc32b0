/*
 * Opens the recipe details screen for a tapped recipe row in the listing, passing the Recipe as an
 * intent extra. Rows of any other view type are ignored. On Lollipop and later the row's image and
 * rating views are shared with the next screen for a scene transition.
 */
package ir.talveto.talveto;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import ir.talveto.app.R;
import ir.talveto.common.ui.OnItemClickListener;
import ir.talveto.talveto.adapters.RecipeListingAdapter;
import ir.talveto.talveto.models.Recipe;

/**
 * Item click listener for open recipe details on click
 *
 * @see RecipesListingActivity
 */
class RecipesItemClickListener implements OnItemClickListener {

    /**
     * Associated recipe listing activity for this listener
     */
    final RecipesListingActivity activity;

    /**
     * Returns a new object for listener with specified activity
     * @param activity associated activity for listener
     */
    RecipesItemClickListener(RecipesListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The type is read from the raw adapter position, before the header shift below.
        int type = activity.adapter.getItemViewType(position);
        boolean ignoreHeader = activity.adapter.getItemViewType(0) == RecipeListingAdapter.TYPE_HEADER;
        // When row 0 is a header, adapter positions run one ahead of items list indexes, so
        // adapter position 3 maps to index 2; position 0 is left unchanged.
        position = ((ignoreHeader && position > 0) ? position - 1 : position);
        if (type == RecipeListingAdapter.TYPE_RECIPE) {
            Recipe recipe = (Recipe) activity.adapter.items.get(position);
            Intent intent = new Intent(activity, RecipeDetailsActivity.class);
            intent.putExtra("recipe", recipe);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // noinspection unchecked
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        new Pair<View, String>(view.findViewById(R.id.recipe_image),
                                activity.getResources().getString(R.string.top_recipes_shared_transition_name)),
                        new Pair<View, String>(view.findViewById(R.id.recipe_rating),
                                activity.getResources().getString(R.string.rating_bar_shared_element)));
                // Both shared views are looked up inside the tapped row, so its layout must hold
                // recipe_image and recipe_rating.
                activity.startActivity(intent, options.toBundle());
            } else {
                activity.startActivity(intent);
            }
        }
    }
}
