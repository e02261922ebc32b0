/*
 * Shows search results as rows of a single kind. newViewHolder inflates one layout and caches its
 * views in a SearchResultViewHolder, and bindSearchResult fills them from the Recipe at the same
 * position. With no header or footer, adapter positions map directly to list indices.
 */
package ir.talveto.talveto.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;

import ir.talveto.app.R;
import ir.talveto.common.views.ITextView;
import ir.talveto.talveto.models.Recipe;

import java.util.ArrayList;

public class SearchResultsAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    private final Context context;

    public SearchResultsAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSearchResult((SearchResultViewHolder) holder, position);
    }

    public void bindSearchResult(SearchResultViewHolder holder, int position) {
        Recipe recipe = (Recipe) items.get(position);
        holder.rating.setRating(recipe.getRating());
        // Cook time is shown in minutes only when positive; otherwise the view is hidden.
        // Visibility is set on every bind because holders are recycled.
        if (recipe.getTotalTime() > 0) {
            holder.cookTime.setVisibility(View.VISIBLE);
            holder.cookTime.setText(recipe.getTotalTime() + " " + context.getResources().getString(R.string.minute));
        } else {
            holder.cookTime.setVisibility(View.GONE);
        }
        holder.title.setText(recipe.getTitle());
        // Only the first image link is loaded, center-cropped, with a tenth-size thumbnail shown
        // first.
        Glide.with(context).load((String) recipe.getImageLinks().get(0)).centerCrop()
                .thumbnail(0.1f)
                .into(holder.image);
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    public SearchResultViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_search_result_listing, viewGroup, false);
        SearchResultViewHolder holder = new SearchResultViewHolder(this, view);
        holder.image = (ImageView) view.findViewById(R.id.recipe_image);
        holder.title = (ITextView) view.findViewById(R.id.recipe_title);
        holder.cookTime = (ITextView) view.findViewById(R.id.recipe_cooktime);
        holder.rating = (RatingBar) view.findViewById(R.id.recipe_rating);
        return holder;
    }
}
