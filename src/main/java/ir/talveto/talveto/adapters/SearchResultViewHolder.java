/*
 * Caches the image, rating, title and cook-time views of one search-result row;
 * SearchResultsAdapter.newViewHolder fills them once, so binding avoids repeated view lookups.
 */
package ir.talveto.talveto.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import ir.talveto.common.views.ITextView;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {
    final SearchResultsAdapter adapter;
    ImageView image;
    RatingBar rating;
    ITextView title;
    ITextView cookTime;

    public SearchResultViewHolder(SearchResultsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
