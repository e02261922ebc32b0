/*
 * Reacts to a topic switch. Switching off starts RegistrationIntentService with the topic's name
 * in a one-element "topic" list and the action extra "un_subscribe", then deletes the topic;
 * switching on starts the same service with the same list but no action extra, then saves the
 * topic.
 */
package ir.talveto.talveto.adapters;

import android.content.Intent;
import android.widget.CompoundButton;

import ir.talveto.talveto.models.Topic;
import ir.talveto.talveto.services.RegistrationIntentService;

import java.util.ArrayList;

class TopicCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TopicsAdapter adapter;
    final Topic topic;

    /**
     * The Topic is captured at bind time, so the listener acts on that object even if the list
     * changes later.
     */
    TopicCheckListener(TopicsAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (! isChecked) {
            Intent intent = new Intent(adapter.context, RegistrationIntentService.class);
            ArrayList arrayList = new ArrayList();
            arrayList.add(topic.name);
            intent.putStringArrayListExtra("topic", arrayList);
            intent.putExtra("action", "un_subscribe");
            adapter.context.startService(intent);

            topic.delete();
            // unsubscribe
        }
        else {
            Intent intent = new Intent(adapter.context, RegistrationIntentService.class);
            ArrayList arrayList = new ArrayList();
            arrayList.add(topic.name);
            intent.putStringArrayListExtra("topic", arrayList);
            adapter.context.startService(intent);
            topic.save();
        }
    }
}
