/*
 * Hands the end of the transition it is registered on to the activity's animateExit, and does
 * nothing on start, cancel, pause or resume. It keeps the activity it was built with, and nothing
 * happens until it is added as a listener to a transition.
 */
package ir.talveto.talveto;

import android.annotation.TargetApi;
import android.transition.Transition;

/**
 * Reveals the toolbar once the shared element enter transition ends
 *
 * @see AddIngredientActivity
 */
@TargetApi(21)
class EnterTransitionListener implements Transition.TransitionListener {

    /**
     * Associated ingredient adding activity
     */
    final AddIngredientActivity activity;

    EnterTransitionListener(AddIngredientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        activity.animateExit();
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
