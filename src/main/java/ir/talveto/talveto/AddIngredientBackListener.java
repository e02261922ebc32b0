package ir.talveto.talveto;

import android.view.View;

/**
 * Listener class for add ingredient activity back button
 *
 * @see AddIngredientActivity
 */
class AddIngredientBackListener implements View.OnClickListener {

    /**
     * Owner activity for this listener
     */
    final AddIngredientActivity activity;

    /**
     * Returns a new listener view
     * @param activity associate ingredient adding activity
     */
    AddIngredientBackListener(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The back button goes through onBackPressed so it behaves the same as the system back
        // key.
        activity.onBackPressed();
    }
}
