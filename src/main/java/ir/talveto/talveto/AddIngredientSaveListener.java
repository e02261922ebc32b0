package ir.talveto.talveto;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import ir.talveto.app.R;
import ir.talveto.talveto.models.database.Ingredient;

/**
 * Save button listener for new ingredients adding
 *
 * @see AddIngredientActivity
 */
class AddIngredientSaveListener implements View.OnClickListener {

    /**
     * Associated ingredient adding activity
     */
    final AddIngredientActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated ingredient adding activity
     */
    AddIngredientSaveListener(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String addedByMe = activity.getResources().getString(R.string.added_by_me);
        for (EditText item : activity.ingredientViews) {
            String text = item.getText().toString();
            // Blank fields are skipped. Each non-empty field becomes its own ingredient, with the
            // added-by-me string as its type.
            if (!text.equals("")) {
                Ingredient ingredient = new Ingredient();
                ingredient.name = text;
                ingredient.recipeType = addedByMe;
                ingredient.save();
            }
        }
        // RESULT_OK is set before leaving, so the caller sees success even when no field had text.
        activity.setResult(Activity.RESULT_OK, null);
        activity.onBackPressed();
    }
}
