package ir.talveto.talveto;

import android.view.View;

/**
 * Listener class for new ingredient fields to detect last focused field
 *
 * @see AddIngredientActivity
 */
class AddIngredientFocusListener implements View.OnFocusChangeListener {

    /**
     * Associated ingredient adding activity
     */
    final AddIngredientActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated host activity
     */
    AddIngredientFocusListener(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus sets isFirstItem to true. Gaining focus leaves the flag unchanged.
        if (!hasFocus)
            activity.isFirstItem = true;
    }
}
