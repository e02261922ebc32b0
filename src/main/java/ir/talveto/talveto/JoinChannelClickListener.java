package ir.talveto.talveto;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.talveto.app.R;

/**
 * Opens the channel address for the join button of the recipe details
 *
 * @see RecipeDetailsActivity
 */
class JoinChannelClickListener implements View.OnClickListener {

    /**
     * Associated recipe details activity
     */
    final RecipeDetailsActivity activity;

    /**
     * Returns a new listener object
     * @param activity associated recipe details activity
     */
    JoinChannelClickListener(RecipeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.channel_url))));
    }
}
