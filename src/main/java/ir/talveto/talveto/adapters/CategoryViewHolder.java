package ir.talveto.talveto.adapters;

import android.support.v7.widget.fp;
import android.view.View;

import ir.talveto.common.views.ITextView;

/**
 * Shared by group and child rows; nameView is set in CategoriesAdapter.createViewHolder.
 */
public class CategoryViewHolder extends fp {

    ITextView nameView;
    final CategoriesAdapter adapter;

    public CategoryViewHolder(CategoriesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
