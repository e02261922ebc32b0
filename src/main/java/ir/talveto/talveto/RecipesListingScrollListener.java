package ir.talveto.talveto;

import android.support.v7.widget.LinearLayoutManager;

import ir.talveto.common.ui.EndlessScrollListener;

/**
 * Load more call on scroll at bottom
 *
 * @see RecipesListingActivity
 */
class RecipesListingScrollListener extends EndlessScrollListener {

    /**
     * Associated recipe listing activity for this class
     */
    final RecipesListingActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated host activity
     * @param layoutManager associated layout manager for recycler view
     */
    RecipesListingScrollListener(RecipesListingActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Only the page number is passed on and totalItemsCount is ignored, so paging depends on
        // how EndlessScrollListener counts pages.
        activity.loadRecipes(page);
    }
}
