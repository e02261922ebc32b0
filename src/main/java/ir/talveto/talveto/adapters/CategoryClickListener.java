/*
 * Opens RecipesListingActivity for a whole category: the Category at the captured section index
 * goes into the intent as a Serializable extra under the key "category", the same key the child
 * listener uses for a SubCategory.
 */
package ir.talveto.talveto.adapters;

import android.content.Intent;
import android.view.View;

import ir.talveto.talveto.RecipesListingActivity;

import java.io.Serializable;

class CategoryClickListener implements View.OnClickListener {
    final CategoriesAdapter adapter;
    final int position;

    CategoryClickListener(CategoriesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RecipesListingActivity.class);
        intent.putExtra("category", (Serializable) adapter.categories.get(position));
        adapter.context.startActivity(intent);
    }
}
