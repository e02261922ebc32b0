package ir.talveto.talveto;

import android.view.View;

/**
 * First action button listener
 *
 * @see RecipeDetailsActivity
 */
class RecipeDetailsFirstActionListener implements View.OnClickListener {

    /**
     * Associated recipe details activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object
     * @param activity associate host activity
     */
    RecipeDetailsFirstActionListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click only opens the add-to-menu dialog. The clicked view is not used.
        activity.showAddToMenuDialog();
    }
}
