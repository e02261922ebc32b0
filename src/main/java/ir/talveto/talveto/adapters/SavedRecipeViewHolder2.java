package ir.talveto.talveto.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import ir.talveto.common.views.ITextView;

/**
 * Holds the views of one saved-recipe row, looked up once in newViewHolder.
 */
public class SavedRecipeViewHolder2 extends RecyclerView.ViewHolder {
    final SavedRecipesAdapter2 adapter;
    ImageView image;
    RatingBar rating;
    ITextView title;
    ITextView totalTime;

    public SavedRecipeViewHolder2(SavedRecipesAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
