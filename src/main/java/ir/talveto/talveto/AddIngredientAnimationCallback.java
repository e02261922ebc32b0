package ir.talveto.talveto;

import android.view.View;

import ir.talveto.common.ui.PaginationCallback;

/**
 * Pagination callback for animation on saving ingredients
 *
 * @see AddIngredientActivity
 */
class AddIngredientAnimationCallback implements PaginationCallback {

    /**
     * Associated ingredient add activity
     */
    final AddIngredientActivity activity;

    /**
     * Returns a new callback object
     * @param activity associated ingredient adding activity
     */
    AddIngredientAnimationCallback(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted() {
        // Not implemented in this callback
    }

    @Override
    public void onLoadFinished() {
        // The toolbar is hidden before finishSave runs, so the save ends with the toolbar gone.
        activity.toolbar.setVisibility(View.GONE);
        activity.finishSave();
    }
}
