package ir.talveto.talveto;

import android.view.View;

/**
 * Listener class for scroll to comment button
 *
 * @see RecipeDetailsActivity
 */
class RecipeDetailsScrollListener implements View.OnClickListener {

    /**
     * Associated recipe details activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated recipe details activity
     */
    RecipeDetailsScrollListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The scroll moves to the bottom edge of the comments view with x fixed at zero. The app
        // bar layout can be null, so it is only used when present.
        activity.scrollView.scrollTo(0, activity.commentsView.getBottom());
        if (activity.appBarLayout != null) {
            activity.appBarLayout.setExpanded(false, true);
        }
    }
}
