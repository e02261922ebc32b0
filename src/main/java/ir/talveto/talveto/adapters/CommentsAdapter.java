/*
 * Shows a flat list of comments, one row_comment row per RecipeInfo, with its content in
 * commentText and its author in authorName. newViewHolder builds each holder and bindComment fills
 * it; the list is kept by reference as passed in.
 */
package ir.talveto.talveto.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.talveto.models.RecipeInfo;

import java.util.ArrayList;

public class CommentsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final ArrayList comments;

    public CommentsAdapter(Context context, ArrayList comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view shows no rows instead of failing.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComment((CommentViewHolder) holder, position);
    }

    public void bindComment(CommentViewHolder holder, int position) {
        // Elements must be RecipeInfo; the cast fails on anything else.
        RecipeInfo comment = (RecipeInfo) comments.get(position);

        holder.commentText.setText(comment.getContent());
        holder.authorName.setText(comment.getAuthor());
    }

    public CommentViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout; the view type is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.row_comment, parent, false);
        CommentViewHolder holder = new CommentViewHolder(this, view);
        holder.commentText = (TextView) view.findViewById(R.id.comment_text);
        // Both ids must exist in row_comment, because bindComment sets text on them without a null
        // check.
        holder.authorName = (TextView) view.findViewById(R.id.author_name);

        return holder;
    }
}
