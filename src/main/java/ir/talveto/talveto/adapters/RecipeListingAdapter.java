/*
 * Feeds a RecyclerView with an optional header row (close button and follow switch), recipe rows,
 * and an optional trailing loading row. The showHeader and showLoading flags shift positions, so
 * getItemCount, getItemViewType and the item lookup in bindRecipeViewHolder must all apply the
 * same offsets. Each holder records its kind when created, and binding fills only recipe and
 * header rows. The setters only store values and send no change notification.
 */
package ir.talveto.talveto.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;

import ir.talveto.app.R;
import ir.talveto.common.views.ITextView;
import ir.talveto.talveto.models.Category;
import ir.talveto.talveto.models.Recipe;

import java.util.ArrayList;

public class RecipeListingAdapter extends RecyclerView.Adapter {
    public static int TYPE_RECIPE = 1;
    public static int TYPE_LOADING = 2;
    public static int TYPE_HEADER = 3;
    /**
     * Raw list of recipe objects; each entry is cast to Recipe when bound.
     */
    public ArrayList items;
    Context context;
    Category topic;
    boolean showHeader;
    private boolean showLoading;

    public RecipeListingAdapter(ArrayList recipes, Context context) {
        items = recipes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // A null list yields zero rows, even when the header or loading flags are set.
        if (items != null) {
            size += items.size();
            size += showLoading ? 1 : 0;
            size += showHeader ? 1 : 0;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: five recipes with both flags on give seven rows, with the header at 0, recipes
        // at 1 to 5 and loading at 6, which equals 5 + 1.
        if (position == 0 && showHeader)
            return TYPE_HEADER;
        else if (!showLoading)
            return TYPE_RECIPE;
        // the loading row comes after all recipes (and the header, if shown)
        return position == items.size() + (showHeader ? 1 : 0) ? TYPE_LOADING : TYPE_RECIPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecipeViewHolder((RecipeViewHolder) holder, position);
    }

    public void bindRecipeViewHolder(RecipeViewHolder holder, int position) {
        // The row kind comes from the holder, set in newViewHolder, not from the adapter position.
        if (holder.viewType == TYPE_RECIPE) {
            // Subtract one when the header occupies position 0, so position 1 maps to the first
            // recipe.
            Recipe recipe = (Recipe) items.get(showHeader ? position - 1 : position);

            holder.rating.setRating(recipe.getRating());
            // A non-positive total time hides both the time text and its indicator; both are set
            // on every bind because holders are recycled.
            if (recipe.getTotalTime() > 0) {
                holder.cookTime.setText(recipe.getTotalTime() + " " + context.getResources().getString(R.string.minute));
                holder.indicator.setVisibility(View.VISIBLE);
                holder.cookTime.setVisibility(View.VISIBLE);
            } else {
                holder.cookTime.setVisibility(View.GONE);
                holder.indicator.setVisibility(View.GONE);
            }
            holder.title.setText(recipe.getTitle());
            // Only the first image link is shown, cropped to fill, with a tenth-size thumbnail
            // displayed until the full image arrives.
            Glide.with(context).load((String) recipe.getImageLinks().get(0)).centerCrop()
                    .thumbnail(0.1f).into(holder.image);
        } else if (holder.viewType == TYPE_HEADER) {
            holder.closeButton.setColorFilter(ContextCompat.getColor(context, R.color.primary));
            // New listeners are attached on every bind; they hold this adapter so they can clear
            // its header flag and read its topic.
            holder.closeButton.setOnClickListener(new CloseClickListener(this));
            holder.followSwitch.setOnCheckedChangeListener(new FollowCheckedListener(this));
        }
    }

    public void setTopic(Category topic) {
        this.topic = topic;
    }

    public void setShowLoading(boolean b) {
        showLoading = b;
    }

    public void setShowHeader(boolean b) {
        this.showHeader = b;
    }

    public RecipeViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecipeViewHolder holder = null;
        // Recipe holders keep the TYPE_RECIPE default from RecipeViewHolder, so only the loading
        // and header kinds set viewType explicitly.
        if (viewType == TYPE_RECIPE) {
            view = LayoutInflater.from(context).inflate(R.layout.row_recipes_listing, viewGroup, false);
            holder = new RecipeViewHolder(this, view);
            holder.image = (ImageView) view.findViewById(R.id.recipe_image);
            holder.title = (ITextView) view.findViewById(R.id.recipe_title);
            holder.cookTime = (ITextView) view.findViewById(R.id.recipe_cooktime);
            holder.rating = (RatingBar) view.findViewById(R.id.recipe_rating);
            holder.indicator = view.findViewById(R.id.recipe_listing_view_indicator);
        } else if (viewType == TYPE_LOADING) {
            view = LayoutInflater.from(context).inflate(R.layout.row_loading, viewGroup, false);
            holder = new RecipeViewHolder(this, view);
            holder.viewType = TYPE_LOADING;
        } else if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.row_recipes_follow_header, viewGroup, false);
            holder = new RecipeViewHolder(this, view);
            holder.viewType = TYPE_HEADER;
            holder.closeButton = (ImageButton) view.findViewById(R.id.close_button);
            holder.followSwitch = (SwitchCompat) view.findViewById(R.id.follow_category_switch);
        }
        return holder;
    }
}
