/*
 * Opens RecipesListingActivity for one sub-category: the group and child indices captured at bind
 * time select the SubCategory from the adapter's current categories when the row is clicked. It
 * goes under the key "category", so the activity gets a SubCategory where the header listener
 * would give a Category.
 */
package ir.talveto.talveto.adapters;

import android.content.Intent;
import android.view.View;

import ir.talveto.talveto.RecipesListingActivity;
import ir.talveto.talveto.models.Category;

import java.io.Serializable;

class CategoryItemClickListener implements View.OnClickListener {
    final CategoriesAdapter adapter;
    final int groupPosition, childPosition;

    CategoryItemClickListener(CategoriesAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RecipesListingActivity.class);
        intent.putExtra("category",
                (Serializable) ((Category) adapter.categories.get(this.groupPosition)).getChildren().get(this.childPosition));
        adapter.context.startActivity(intent);
    }
}
