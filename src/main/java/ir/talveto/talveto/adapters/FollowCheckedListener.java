/*
 * Reacts to the header's follow switch: when it turns on, builds a RegistrationIntentService
 * intent for the adapter's current topic, saves what GcmHelper.putTopicExtras returns through
 * Topic.saveAll, then starts the service.
 */
package ir.talveto.talveto.adapters;

import android.content.Intent;
import android.widget.CompoundButton;

import ir.talveto.talveto.models.Topic;
import ir.talveto.talveto.services.GcmHelper;
import ir.talveto.talveto.services.RegistrationIntentService;

class FollowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RecipeListingAdapter adapter;

    FollowCheckedListener(RecipeListingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching the follow control off does nothing here.
        if (isChecked) {
            Intent intent = new Intent(adapter.context, RegistrationIntentService.class);
            Topic.saveAll(GcmHelper.putTopicExtras(intent, adapter.topic));
            adapter.context.startService(intent);
        }
    }
}
