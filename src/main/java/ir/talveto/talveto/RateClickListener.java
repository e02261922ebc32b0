/*
 * Sends the user's star rating for the current recipe as a form POST to the admin ajax URL. When
 * the application has a tracker, it also logs a matching analytics event. RateResponseCallback
 * reads this listener's activity and card fields to show the server's reply and hide the card.
 */
package ir.talveto.talveto;

import android.support.v7.widget.CardView;
import android.view.View;

import com.android.volley.Request;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.RequestHelper;

import java.util.HashMap;

class RateClickListener implements View.OnClickListener {
    final RecipeDetailsActivity activity;
    /**
     * The card that RateResponseCallback hides after a successful reply; it may be null, which
     * that callback checks before hiding.
     */
    final CardView cardView;

    RateClickListener(RecipeDetailsActivity activity, CardView ratingCard) {
        this.activity = activity;
        this.cardView = ratingCard;
    }

    @Override
    public void onClick(View view) {
        String recipeId = "" + activity.recipe.getId();
        // Concatenation turns the float into text, so 3.5 stars gives "3.5". It is sent as
        // selected_rating, while the separate rating field always carries the fixed text 5.
        String selectedRating = "" + activity.ratingBar.getRating();
        HashMap<String, String> data = new HashMap<>();
        data.put("action", "rate_this");
        data.put("rating", "5");
        data.put("selected_rating", selectedRating);
        data.put("post_id", recipeId);

        RequestHelper.sendFormRequest
                (
                        activity,
                        Request.Method.POST,
                        new ApiUrls().getAdminAjaxUrl(),
                        data,
                        new RateResponseCallback(this)
                );

        Tracker t = ((Application) activity.getApplication()).getTracker();

        // Build and send an Event.
        if (t != null) {
            // Custom metric 1 carries the raw star value read again at this moment. The whole
            // event is skipped when the application returns no tracker.
            t.send(new HitBuilders.EventBuilder
                    ().setCategory("Recipe")
                    .setAction("Recipe Rate")
                    .setLabel(activity.recipe.getId() + " - " + activity.recipe.getTitle())
                    .setValue(1L)
                    .setCustomMetric(1, activity.ratingBar.getRating())
                    .build());
        }
    }
}
