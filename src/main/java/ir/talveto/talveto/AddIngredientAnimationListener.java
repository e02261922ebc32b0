package ir.talveto.talveto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ir.talveto.common.ui.PaginationCallback;

/**
 * Listener class for add ingredient enter animation
 *
 * @see AddIngredientActivity
 */
class AddIngredientAnimationListener extends AnimatorListenerAdapter {

    /**
     * Pagination callback for enter transition
     */
    final PaginationCallback callback;

    /**
     * Associated ingredient add activity
     */
    final AddIngredientActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated activity for listener
     * @param callback pagination callback for this animation
     */
    AddIngredientAnimationListener(AddIngredientActivity activity,
                                   PaginationCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator a) {
        // The toolbar must be visible before the enter animation runs, or its motion would not be
        // seen.
        activity.toolbar.setVisibility(View.VISIBLE);
        callback.onLoadStarted();
    }

    @Override
    public void onAnimationEnd(Animator a) {
        // The floating button appears only after the animation ends. The callback is told of the
        // finish after that.
        activity.floatingButton.setVisibility(View.VISIBLE);
        callback.onLoadFinished();
    }
}
