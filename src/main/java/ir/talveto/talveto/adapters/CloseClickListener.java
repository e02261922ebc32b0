/*
 * Hides the recipe list's header row when its close button is tapped, by clearing the adapter's
 * header flag and notifying that position 0 was removed.
 */
package ir.talveto.talveto.adapters;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RecipeListingAdapter adapter;

    CloseClickListener(RecipeListingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showHeader = false;
        // refresh the header row at position 0
        adapter.notifyItemRemoved(0);
    }
}
