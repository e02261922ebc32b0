package ir.talveto.talveto.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.common.ui.DividerItemDecoration;
import ir.talveto.common.ui.RecyclerItemClickListener;
import ir.talveto.talveto.adapters.SavedRecipesAdapter2;
import ir.talveto.talveto.models.database.SavedRecipes;

import java.util.List;

/**
 * Recipe box screen listing recipes saved in the local database. Menu item id 1 deletes a recipe,
 * and the list reloads after any returned activity.
 */
public class SavedRecipesFragment extends BaseFragment {

    private View rootView;
    private RecyclerView savedRecyclerView;
    private LinearLayoutManager layoutManager;
    SavedRecipesAdapter2 savedAdapter;

    /**
     * Deletes the recipe from local database.
     * This method also removes the recipe from user's recipe box
     *
     * @param recipe   The recipe to be deleted
     * @param position The position of the recipe in the saved recipes list
     */
    private void deleteRecipe(final SavedRecipes recipe, final int position) {
        // The database row is deleted first and the same object is then removed from the adapter's
        // list, so the list matches storage.
        recipe.delete();
        savedAdapter.items.remove(recipe);
        savedAdapter.notifyDataSetChanged();
        if (savedAdapter.items.isEmpty())
            rootView.findViewById(R.id.empty_message).setVisibility(View.VISIBLE);
    }

    /**
     * Initializes the saved recipes recycler view
     */
    private void setupRecycler() {
        savedRecyclerView = (RecyclerView) rootView.findViewById(R.id.saved_recipes_recycler_view);
        savedRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        savedRecyclerView.setLayoutManager(layoutManager);
        savedRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        savedRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new SavedRecipeClickListener(this)));
    }

    /**
     * Reads the saved recipes for user from local database and loads in the recycler view
     */
    private void loadSavedRecipes() {
        List<SavedRecipes> savedRecipes = SavedRecipes.getAll();
        // The empty message is hidden when recipes exist and shown again when a reload finds none.
        // An adapter is still created for a null or empty list.
        if (savedRecipes != null && savedRecipes.size() > 0)
            rootView.findViewById(R.id.empty_message).setVisibility(View.GONE);
        else
            rootView.findViewById(R.id.empty_message).setVisibility(View.VISIBLE);
        // A new adapter replaces the old one on each load, including reloads from
        // onActivityResult.
        savedAdapter = new SavedRecipesAdapter2(getActivity(), savedRecipes);
        savedRecyclerView.setAdapter(savedAdapter);
    }

    @Override
    protected void updateTitle() {
        this.title = getActivity().getResources().getString(R.string.recipe_box);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This reloads on every returned result, whatever the requestCode or resultCode, e.g.
        // after the details screen opened with request code 12.
        super.onActivityResult(requestCode, resultCode, data);
        loadSavedRecipes();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The adapter's selected position must index items, or get() throws before the switch is
        // reached.
        int position = savedAdapter.getSelectedPosition();
        final SavedRecipes recipe = (SavedRecipes) savedAdapter.items.get(position);
        switch (item.getItemId()) {
            // Only id 1 deletes. Other ids are logged, and every id is then passed to super.
            case 1:
                Logger.logDebug("Deleting recipe from saved recipes at position : " + position);
                deleteRecipe(recipe, position);
                break;
            default:
                Logger.logWarning("The menu item id is set wrongly");
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_recipe_box, container, false);
        } catch (Exception e) {
        }
        // setupRecycler must run before loadSavedRecipes, which sets the adapter on
        // savedRecyclerView.
        initToolBar(rootView);
        updateTitle();
        setupRecycler();
        loadSavedRecipes();
        return rootView;
    }
}
