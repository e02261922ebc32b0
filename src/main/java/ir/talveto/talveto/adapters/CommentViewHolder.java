package ir.talveto.talveto.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Both text views are looked up in CommentsAdapter.newViewHolder, not here.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {

    TextView commentText, authorName;
    final CommentsAdapter adapter;

    public CommentViewHolder(CommentsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
