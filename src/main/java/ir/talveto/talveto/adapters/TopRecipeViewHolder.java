/*
 * Holds either a top-recipe row or a loading row; loading holders set the loading flag, leave
 * every view field null, and are skipped by TopRecipesAdapter's binding.
 */
package ir.talveto.talveto.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import ir.talveto.common.views.ITextView;

public class TopRecipeViewHolder extends RecyclerView.ViewHolder {
    ImageView background;
    RatingBar rating;
    ITextView title;
    ITextView cookTime;
    ImageView cookTimeIcon;
    LinearLayout timeContainer;
    View separator;
    LinearLayout ratingContainer;
    boolean loading;

    public TopRecipeViewHolder(View itemView) {
        super(itemView);
    }
}
