/*
 * Opens the details of a saved recipe when its row is tapped. It converts the stored entry into a
 * recipe and flags that the recipe comes from the recipe box. The result for request code 12 comes
 * back to SavedRecipesFragment, whose onActivityResult reloads the list.
 */
package ir.talveto.talveto.fragments;

import android.content.Intent;
import android.view.View;

import ir.talveto.common.ui.OnItemClickListener;
import ir.talveto.talveto.RecipeDetailsActivity;
import ir.talveto.talveto.models.Recipe;
import ir.talveto.talveto.models.database.SavedRecipes;

class SavedRecipeClickListener implements OnItemClickListener {

    final SavedRecipesFragment fragment;

    SavedRecipeClickListener(SavedRecipesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the tapped row and indexes the adapter's current items directly.
        SavedRecipes savedRecipe = (SavedRecipes) fragment.savedAdapter.items.get(position);
        Recipe recipe = savedRecipe.toRecipe();
        Intent intent = new Intent(fragment.getActivity(), RecipeDetailsActivity.class);
        intent.putExtra("from_recipe_box", true);
        intent.putExtra("recipe", recipe);
        fragment.startActivityForResult(intent, 12);
    }
}
