package ir.talveto.talveto.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.talveto.common.views.ITextView;

/**
 * Shared by group and child rows; nameView is set in CategoriesAdapter.newViewHolder.
 */
public class CategoryViewHolder extends RecyclerView.ViewHolder {

    ITextView nameView;
    final CategoriesAdapter adapter;

    public CategoryViewHolder(CategoriesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
