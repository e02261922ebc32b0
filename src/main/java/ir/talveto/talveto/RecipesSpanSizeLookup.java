package ir.talveto.talveto;

import android.support.v7.widget.GridLayoutManager;

import ir.talveto.talveto.adapters.RecipeListingAdapter;

/**
 * SpanSizeLookup object for providing item span for recipes listing
 *
 * @see RecipesLoadCallback;
 */
class RecipesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Associated callback owner for this class
     */
    final RecipesLoadCallback owner;

    /**
     * Returns a new object with specified callback instance
     * @param owner recipe load callback
     */
    RecipesSpanSizeLookup(RecipesLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int type = owner.activity.adapter.getItemViewType(position);
        // Loading and header rows take 2 spans and recipes take 1. The grid's span count must be 2
        // for those rows to fill a full line.
        return type == RecipeListingAdapter.TYPE_LOADING ||
                type == RecipeListingAdapter.TYPE_HEADER ? 2 : 1;
    }
}
