/*
 * Saves the ingredient named on a tapped button in the recipe details screen as an Ingredient
 * record tagged with the shown recipe's type and title, then confirms with a short snackbar.
 */
package ir.talveto.talveto;

import android.support.design.widget.Snackbar;
import android.view.View;

import ir.talveto.app.R;
import ir.talveto.common.ui.UiUtils;
import ir.talveto.common.views.ParamImageButton;
import ir.talveto.talveto.models.database.Ingredient;

/**
 * Listener class for add ingredient view click
 *
 * @see RecipeDetailsActivity
 */
class AddIngredientClickListener implements View.OnClickListener {

    /**
     * Associated recipe details activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated activity of listener
     */
    AddIngredientClickListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ParamImageButton button = (ParamImageButton) v;
        Ingredient ingredient = new Ingredient();
        // The clicked view must be a ParamImageButton whose params map holds the ingredient name
        // under the "ingredient" key; any other view type throws ClassCastException at the cast
        // above.
        ingredient.setName((String) button.getParams().get("ingredient"));
        ingredient.recipeType = activity.recipe.getRecipeType();
        ingredient.recipeTitle = activity.recipe.getTitle();
        // The snackbar appears only when save() returns a positive value; otherwise nothing is
        // shown.
        if (ingredient.save() > 0) {
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.recipe_details_root),
                    R.string.ingredient_added_to_list, Snackbar.LENGTH_SHORT);
            UiUtils.setSnackbarTextStyle(activity, snackbar, activity.getResources().getDimension(R.dimen.text_size), R.id.snackbar_text);
            snackbar.show();
        }
    }
}
