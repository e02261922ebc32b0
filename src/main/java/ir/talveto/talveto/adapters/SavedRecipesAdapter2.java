/*
 * Lists saved recipes and offers a delete entry through a context menu. Binding fills a
 * SavedRecipeViewHolder2 and attaches two things: a long-click listener that stores the row
 * position in selectedPosition, and this adapter as the context-menu creator. A long press
 * therefore records the position before the menu appears, and the host can read it through
 * getSelectedPosition when the menu item is chosen.
 */
package ir.talveto.talveto.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;

import ir.talveto.app.R;
import ir.talveto.common.views.ITextView;
import ir.talveto.talveto.models.database.SavedRecipes;

import java.util.List;

public class SavedRecipesAdapter2 extends RecyclerView.Adapter implements View.OnCreateContextMenuListener {
    public List items;
    /**
     * Position, captured at bind time, of the last long-pressed row; zero until any row is
     * long-pressed.
     */
    int selectedPosition;
    private final Context context;
    public SavedRecipesAdapter2(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSavedRecipe((SavedRecipeViewHolder2) holder, position);
    }

    public void bindSavedRecipe(SavedRecipeViewHolder2 holder, int position) {
        SavedRecipes recipe = (SavedRecipes) items.get(position);
        holder.title.setText(recipe.getTitle());
        // Appending an empty string turns the numeric total time into text; no unit is added,
        // unlike the other listings.
        holder.totalTime.setText(recipe.getTotalTime() + "");
        holder.rating.setRating(recipe.getRating());
        // The image link field is read directly and center-cropped, with a tenth-size thumbnail
        // shown first.
        Glide.with(context).load(recipe.imageLink).centerCrop().thumbnail(0.1f).into(holder.image);
        // remember the long-pressed row for the context menu
        holder.itemView.setOnLongClickListener(new SavedRecipeLongClickListener2(this, position));
        holder.itemView.setOnCreateContextMenuListener(this);
    }

    public SavedRecipeViewHolder2 newViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_saved_recipes, viewGroup, false);
        SavedRecipeViewHolder2 holder = new SavedRecipeViewHolder2(this, view);
        holder.image = (ImageView) view.findViewById(R.id.recipe_image);
        holder.rating = (RatingBar) view.findViewById(R.id.recipe_rating);
        holder.title = (ITextView) view.findViewById(R.id.recipe_title);
        holder.totalTime = (ITextView) view.findViewById(R.id.recipe_totaltime);
        return holder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The only menu entry has id 1 and order 0 and is labelled with the delete string
        // resource.
        menu.add(Menu.NONE, 1, 0, context.getResources().getString(R.string.delete));
    }
}
