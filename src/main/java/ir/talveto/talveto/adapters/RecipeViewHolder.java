/*
 * Holds the views of one recipe-listing row of any kind; RecipeListingAdapter.newViewHolder looks
 * up only the fields for that kind, so the others stay null.
 */
package ir.talveto.talveto.adapters;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import ir.talveto.common.views.ITextView;

public class RecipeViewHolder extends RecyclerView.ViewHolder {
    final RecipeListingAdapter adapter;
    ImageView image;
    RatingBar rating;
    ITextView title;
    ITextView cookTime;
    View indicator;
    /**
     * Defaults to TYPE_RECIPE; loading and header holders overwrite it.
     */
    int viewType = RecipeListingAdapter.TYPE_RECIPE;
    ImageButton closeButton;
    SwitchCompat followSwitch;

    public RecipeViewHolder(RecipeListingAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
