package ir.talveto.talveto;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for ingredient fields: typing while isFirstItem holds adds one new field
 *
 * @see AddIngredientActivity
 */
class IngredientTextWatcher implements TextWatcher {

    /**
     * Associated ingredient adding activity
     */
    final AddIngredientActivity activity;

    IngredientTextWatcher(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.isFirstItem)
            activity.addIngredientField();
    }
}
