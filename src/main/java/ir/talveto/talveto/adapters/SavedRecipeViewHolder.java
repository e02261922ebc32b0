package ir.talveto.talveto.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import ir.talveto.common.views.ITextView;

/**
 * Row views for one saved recipe; the fields are filled in SavedRecipesAdapter.newViewHolder.
 */
public class SavedRecipeViewHolder extends RecyclerView.ViewHolder {

	ITextView titleView, cookTimeView;
	ITextView dateView;
	ImageView setDateButton;
	final SavedRecipesAdapter adapter;

	public SavedRecipeViewHolder(SavedRecipesAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
