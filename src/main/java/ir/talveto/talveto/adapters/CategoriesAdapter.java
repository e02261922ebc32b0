/*
 * Shows categories as a two-level list: each Category in categories is a section whose header row
 * carries its name, and each SubCategory among its children is an item row under it. The sectioned
 * base adapter asks for section and item counts, then routes header binds to bindGroup and item
 * binds to bindChild, while newViewHolder picks the layout by view type. Clicks open
 * RecipesListingActivity through CategoryClickListener for a header and CategoryItemClickListener
 * for a child, and both listeners read categories and context back from this adapter.
 */
package ir.talveto.talveto.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.talveto.app.R;
import ir.talveto.common.views.ITextView;
import ir.talveto.talveto.models.Category;
import ir.talveto.talveto.models.SubCategory;

import java.util.ArrayList;

public class CategoriesAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter {

    /**
     * Raw list whose elements must be Category; it is public and is read again by the click
     * listeners at click time.
     */
    public ArrayList categories;

    final Context context;

    public CategoriesAdapter(Context context, ArrayList categories) {
        this.categories = categories;
        this.context = context;
        // A category without sub-categories still gets its header row, which opens its listing.
        shouldShowHeadersForEmptySections(true);
    }

    /**
     * Child count of the group at section; a null children list counts as 0.
     */
    @Override
    public int getItemCount(int section) {
        return ((Category) categories.get(section)).getChildren() == null ? 0
                : ((Category) categories.get(section)).getChildren().size();
    }

    @Override
    public int getSectionCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindGroup((CategoryViewHolder) holder, section);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        bindChild((CategoryViewHolder) holder, section, relativePosition, absolutePosition);
    }

    public void bindGroup(CategoryViewHolder holder, int groupIndex) {
        Category category = (Category) categories.get(groupIndex);

        holder.nameView.setText(category.getName());

        holder.itemView.setOnClickListener(new CategoryClickListener(this, groupIndex));
    }

    /**
     * childIndex is the item's position within the group's children list, the same index
     * CategoryItemClickListener later uses to fetch the SubCategory.
     */
    public void bindChild(CategoryViewHolder holder, int groupIndex, int childIndex, int row) {
        SubCategory subCategory = (SubCategory) ((Category) categories.get(groupIndex)).getChildren().get(childIndex);

        holder.nameView.setText(subCategory.getName());

        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, groupIndex, childIndex));
    }

    public CategoryViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view;

        // The header type is a group; every other value gets the item layout.
        if (viewType == VIEW_TYPE_HEADER)
        {
            // group
            view = LayoutInflater.from(context).inflate(R.layout.row_categories_section, parent, false);
        }
        else
        {
            // child
            view = LayoutInflater.from(context).inflate(R.layout.row_categories_item, parent, false);
        }

        CategoryViewHolder holder = new CategoryViewHolder(this, view);
        // Both layouts must contain an ITextView with id name_textview, since one holder class and
        // one lookup serve group and child rows alike.
        holder.nameView = (ITextView) view.findViewById(R.id.name_textview);

        return holder;
    }
}
