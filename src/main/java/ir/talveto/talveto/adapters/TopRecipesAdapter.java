/*
 * Lists top recipes, with a trailing loading row that appears whenever footer is non-null.
 * getItemCount and getItemViewType both place that row right after the last recipe. newViewHolder
 * inflates either the recipe layout or the loading layout and marks loading holders, and
 * bindTopRecipe fills recipe rows only. The code never reads footer's value, only whether it is
 * null.
 */
package ir.talveto.talveto.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;

import ir.talveto.app.R;
import ir.talveto.common.views.ITextView;
import ir.talveto.talveto.models.Recipe;

import java.util.ArrayList;

public class TopRecipesAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    /**
     * Any non-null object turns on the loading row; since the field is public, callers show or
     * hide that row by setting or clearing it.
     */
    public Object footer;
    private final Context context;
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOTER = 1;

    public TopRecipesAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list yields zero rows even when footer is set.
        if (items != null) {
            count += items.size();
            count += footer != null ? 1 : 0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: ten recipes plus a footer give eleven rows, and position 10, equal to
        // items.size(), is the loading row.
        return footer != null && position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopRecipe((TopRecipeViewHolder) holder, position);
    }

    public void bindTopRecipe(TopRecipeViewHolder holder, int position) {
        // The loading flag set at creation, not the position, decides whether anything is bound.
        if (!holder.loading) {
            Recipe recipe = (Recipe) items.get(position);
            holder.title.setText(recipe.getTitle());
            // With a positive time, the rating sits at the right beside the visible time block;
            // otherwise the time and separator are hidden and the rating is centered. All three
            // settings are applied on every bind because holders are recycled.
            if (recipe.getTotalTime() > 0) {
                holder.cookTime.setText(recipe.getTotalTime() + " " + context.getResources().getString(R.string.minute));
                holder.separator.setVisibility(View.VISIBLE);
                holder.timeContainer.setVisibility(View.VISIBLE);
                holder.ratingContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                holder.timeContainer.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                holder.ratingContainer.setGravity(Gravity.CENTER);
            }
            // A placeholder drawable shows until the tenth-size thumbnail or the full image loads.
            Glide.with(context).load((String) recipe.getImageLinks().get(0)).centerCrop()
                    .placeholder(R.drawable.img_placeholder).thumbnail(0.1f).into(holder.background);
            // The cook-time icon is tinted with the accent color on every bind.
            holder.cookTimeIcon.setColorFilter(ContextCompat.getColor(context, R.color.accent));
            holder.rating.setRating(recipe.getRating());
        }
    }

    public TopRecipeViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        TopRecipeViewHolder holder;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.row_top_recipes_listing, viewGroup, false);
            holder = new TopRecipeViewHolder(view);
            holder.background = (ImageView) view.findViewById(R.id.recipe_background);
            holder.cookTime = (ITextView) view.findViewById(R.id.recipe_cooktime);
            holder.rating = (RatingBar) view.findViewById(R.id.recipe_rating);
            holder.title = (ITextView) view.findViewById(R.id.recipe_title);
            holder.cookTimeIcon = (ImageView) view.findViewById(R.id.coock_time_icon);
            holder.timeContainer = (LinearLayout) view.findViewById(R.id.time_container);
            holder.separator = view.findViewById(R.id.separator);
            holder.ratingContainer = (LinearLayout) view.findViewById(R.id.rating_container);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.row_loading, viewGroup, false);
            holder = new TopRecipeViewHolder(view);
            holder.loading = true;
        }
        return holder;
    }
}
