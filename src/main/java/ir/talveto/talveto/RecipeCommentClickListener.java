package ir.talveto.talveto;

import android.view.View;

import ir.talveto.app.R;
import ir.talveto.talveto.fragments.CommentsFragment;

/**
 * Listener class for comment button click
 *
 * @see RecipeDetailsActivity
 */
class RecipeCommentClickListener implements View.OnClickListener {

    /**
     * Associated recipe details activity for this listener
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated activity for listener
     */
    RecipeCommentClickListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a new comments fragment bound to this activity and the current recipe
        // id, then puts it in the recipe details fragment container.
        CommentsFragment fragment = new CommentsFragment();
        fragment.setContext(activity);
        fragment.setRecipeId(activity.recipe.getId());
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down, R.anim.slide_in_up,
                        R.anim.slide_out_down)
                .add(R.id.recipe_details_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
