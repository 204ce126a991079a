/*
 * Shows a growing list of song comments in a RecyclerView, binding each one with the context
 * captured when views are created. The list starts as the list given to the constructor, or empty
 * if that is null. update only appends comments not already present and announces just the
 * inserted range.
 */
package ru.sollenix.drabetia.view.voting.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.models.Comments;
import ru.sollenix.drabetia.view.voting.viewHolders.CommentViewHolder;

public class CommentsSongAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    private List<Comments> currentList = new ArrayList<>();
    private Context context;

    public CommentsSongAdapter(List<Comments> commentsList) {

        // A non-null list is used as given, not copied, so update adds to the caller's list.
        if (commentsList != null) {
            currentList = commentsList;
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_song_comment, parent, false);

        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        Comments comments = currentList.get(position);
        holder.bind(context, comments);
    }

    /**
     * Returning the position makes each row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Example: with current [a, b, c] and new [b, d], fullList is [d], prevSize is 3, and one item
     * is inserted at position 3. The contains check relies on Comments equality.
     */
    public void update(List<Comments> commentsList) {
        List<Comments> fullList = new ArrayList<>();
        for (Comments songForVotes : commentsList) {
            if (!currentList.contains(songForVotes)) {
                fullList.add(songForVotes);
            }
        }
        int prevSize = currentList.size();
        currentList.addAll(fullList);
        notifyItemRangeInserted(prevSize, fullList.size());
    }

    @Override
    public int getItemCount() {
        return currentList.size();
    }
}
