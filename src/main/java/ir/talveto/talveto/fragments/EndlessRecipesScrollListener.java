/*
 * Connects paging scrolls to network loading. When the base scroll listener asks for more, the
 * page number it reports goes to the new recipes fragment's loadRecipes, reached through the
 * owning load listener.
 */
package ir.talveto.talveto.fragments;

import android.support.v7.widget.LinearLayoutManager;

import ir.talveto.common.ui.EndlessScrollListener;

class EndlessRecipesScrollListener extends EndlessScrollListener {

    final RecipesLoadListener owner;

    EndlessRecipesScrollListener(RecipesLoadListener owner, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = owner;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        owner.fragment.loadRecipes(page);
    }
}
