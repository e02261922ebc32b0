package ir.talveto.talveto.adapters;

import android.support.v7.widget.fp;
import android.view.View;
import android.widget.TextView;

/**
 * Both text views are looked up in CommentsAdapter.createViewHolder, not here.
 */
public class CommentViewHolder extends fp {

    TextView commentText, authorName;
    final CommentsAdapter adapter;

    public CommentViewHolder(CommentsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
