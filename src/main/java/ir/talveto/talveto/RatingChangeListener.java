/*
 * Shows the activity's rating button on every change of the rating bar, whether or not fromUser is
 * set; it does nothing when the layout has no button.
 */
package ir.talveto.talveto;

import android.view.View;
import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RecipeDetailsActivity activity;

    RatingChangeListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (activity.ratingButton != null)
            activity.ratingButton.setVisibility(View.VISIBLE);
    }
}
