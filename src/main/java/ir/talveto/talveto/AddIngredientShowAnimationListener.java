package ir.talveto.talveto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animation listener for toolbar show animation
 *
 * @see AddIngredientActivity
 */
class AddIngredientShowAnimationListener extends AnimatorListenerAdapter {

    /**
     * Associated ingredient adding activity for this listener
     */
    final AddIngredientActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated ingredient adding activity
     */
    AddIngredientShowAnimationListener(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The toolbar becomes visible as the animation starts so the show motion can be seen.
        // Nothing happens at the end.
        activity.toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
