/*
 * Shows songs in a RecyclerView, each with a progress value relative to the first song and a flag
 * for the top places. The constructor copies the list. update appends unseen songs, recomputes
 * progress and flags for the whole list, then announces the inserted range. refresh empties the
 * list.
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

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.interfaces.ISongCallback;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.viewHolders.NotCollectedSongViewHolder;

public class VoteForSongsAdapter extends RecyclerView.Adapter<NotCollectedSongViewHolder> {
    private List<SongForVotes> currentList;
    private ISongCallback iSongCallback;
    private Context context;

    public VoteForSongsAdapter(List<SongForVotes> songsList, ISongCallback ISongCallback) {
        // Copying means later changes to the caller's list do not reach the adapter.
        this.currentList = new ArrayList<>(songsList);
        this.iSongCallback = ISongCallback;
    }

    public void update(List<SongForVotes> songsList) {
        List<SongForVotes> fullList = new ArrayList<>();
        for (SongForVotes songForVotes : songsList) {
            if (!currentList.contains(songForVotes)) {
                fullList.add(songForVotes);
            }
        }
        int prevSize = currentList.size();
        currentList.addAll(fullList);
        // Progress is recomputed for every song but only the new range is announced, so rows
        // already shown keep their bound values until they are rebound.
        refreshCurrentList();
        notifyItemRangeInserted(prevSize, fullList.size());
    }

    private void refreshCurrentList() {
        int maxProgress = 0;
        // In the karaoke app, indexes 0 to 3 get the success flag; otherwise only index 0 does.
        int maxVotesOnePosition = ((LibApp) LibApp.context()).isKaraoke() ? 3 : 0;

        if (currentList.isEmpty()) return;
        // Only the first song's user count is read, so progress is relative to that song. A song
        // with more votes than the first gets a value above 100.
        for (SongForVotes songForVotes : currentList) {
            maxProgress = songForVotes.getUserCount();
            break;
        }
        for (SongForVotes votes : currentList) {
            votes.setProgress(getProgress(maxProgress, votes));
            // indexOf finds the first equal song, so the flag follows that song's position.
            votes.setSuccessSongCount(currentList.indexOf(votes) <= maxVotesOnePosition);
        }
    }

    @NonNull
    @Override
    public NotCollectedSongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_not_collected, parent, false);
        return new NotCollectedSongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotCollectedSongViewHolder holder, int position) {
        SongForVotes song = currentList.get(position);
        holder.bind(context, song, song.getProgress(), iSongCallback, song.isSuccessSongCount());
    }

    @Override
    public int getItemCount() {
        return currentList.size();
    }

    /**
     * Empties the list and redraws everything. The next update then appends from position 0.
     */
    public void refresh() {
        currentList.clear();
        notifyDataSetChanged();
    }

    /**
     * Integer percentage of maxProgress, truncated: 7 votes against a first song with 30 give 700
     * / 30 = 23. A zero maximum returns 0 instead of dividing by zero.
     */
    private int getProgress(int maxProgress, SongForVotes songForVotes) {
        if (maxProgress == 0) {
            return 0;
        }
        return songForVotes.getUserCount() * 100 / maxProgress;
    }


}
