package ir.talveto.talveto.adapters;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the switch and label; the fields are filled by TopicsAdapter.newViewHolder.
 */
public class TopicViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;

    SwitchCompat toggle;

    final TopicsAdapter adapter;

    public TopicViewHolder(TopicsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
