/*
 * Lists topics as rows with a label and a switch. Each bind shows the topic's label, turns the
 * switch on and attaches a TopicCheckListener for that topic, so turning a switch off or on starts
 * the registration service and deletes or saves the topic. context is package-visible because the
 * listener starts the service through it.
 */
package ir.talveto.talveto.adapters;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.talveto.models.Topic;

import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter {
    Context context;
    private List topics;

    public TopicsAdapter(Context context, List topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((TopicViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return topics == null ? 0 : topics.size();
    }

    public void bindTopic(TopicViewHolder holder, int position) {
        // Elements must be Topic; the row shows the label, while the listener sends the name.
        Topic topic = (Topic) topics.get(position);

        holder.nameText.setText(topic.label);

        // Every listed topic is shown switched on. The listener of the topic this holder showed
        // before is taken off first, so that it hears nothing of it.
        holder.toggle.setOnCheckedChangeListener(null);
        holder.toggle.setChecked(true);

        holder.toggle.setOnCheckedChangeListener(new TopicCheckListener(this, topic));
    }

    public TopicViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_topic, parent, false);
        TopicViewHolder holder = new TopicViewHolder(this, view);
        // row_topic must provide topic_switch and topic_name, because bindTopic uses both without
        // a null check.
        holder.toggle = (SwitchCompat) view.findViewById(R.id.topic_switch);
        holder.nameText = (TextView) view.findViewById(R.id.topic_name);

        return holder;
    }
}
