/*
 * Shows the notification topics in a divided vertical list under a toolbar titled with the
 * notifications string. onCreateView looks up the empty message, sets up the toolbar, sets the
 * title and loads the topics in that order. The title step reads the toolbar, and the topic step
 * hides the empty message, so both depend on the steps before them. With no topics, no list or
 * adapter is built and the empty message keeps the visibility the layout gives it.
 */
package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.common.ui.DividerItemDecoration;
import ir.talveto.talveto.adapters.TopicsAdapter;
import ir.talveto.talveto.models.Topic;

import java.util.List;

/**
 * A fragment to show and manage the app notifications
 */
public class NotificationsFragment extends BaseFragment {

    private View rootView;
    private RecyclerView topicsRecycler;
    private TextView emptyMessage;
    private TextView toolbarTitle;
    private TopicsAdapter topicsAdapter;

    /**
     * Initializes the topic list and hides the empty message when there are topics
     */
    private void loadTopics() {
        // A null list and an empty list are treated alike: the recycler is left without an
        // adapter.
        List<Topic> topics = Topic.getAll();
        if (topics != null && topics.size() != 0) {
            topicsRecycler = (RecyclerView) rootView.findViewById(R.id.topics_recycler_view);
            if (topicsRecycler != null) {
                topicsRecycler.setHasFixedSize(true);
                topicsRecycler.setLayoutManager(new LinearLayoutManager(context));
                topicsRecycler.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
                topicsAdapter = new TopicsAdapter(context, topics);
                topicsRecycler.setAdapter(topicsAdapter);
                // The empty message is hidden only once an adapter with topics has been set.
                if (emptyMessage != null)
                    emptyMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void updateTitle() {
        title = context.getResources().getString(R.string.notifications);
        // The title text is written only if the toolbar contains a title view.
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if (toolbarTitle != null)
            toolbarTitle.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached before a new one is inflated.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_notifications_settings, container, false);
        } catch (Exception e) {
            Logger.logError(e.getLocalizedMessage());
        }
        // Looked up before loadTopics, which hides it when topics exist.
        emptyMessage = (TextView)  rootView.findViewById(R.id.empty_message);
        initToolBar(rootView);
        updateTitle();
        loadTopics();
        return rootView;
    }
}
