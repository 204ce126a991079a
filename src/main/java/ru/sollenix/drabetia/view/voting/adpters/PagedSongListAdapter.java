/*
 * Binds songs from a paged list into not-collected song rows, using the given diff callback so
 * that only changed items update as pages arrive. Progress and the success flag are read from each
 * song as already set; unlike VoteForSongsAdapter, this class computes neither. The click callback
 * from the constructor is passed to every row.
 */
package ru.sollenix.drabetia.view.voting.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.interfaces.ISongCallback;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.viewHolders.NotCollectedSongViewHolder;

public class PagedSongListAdapter extends PagedListAdapter<SongForVotes, NotCollectedSongViewHolder> {
    private Context context;
    private ISongCallback iSongCallback;

    public PagedSongListAdapter(@NonNull DiffUtil.ItemCallback<SongForVotes> diffCallback, ISongCallback iSongCallback) {
        super(diffCallback);
        this.iSongCallback = iSongCallback;
    }

    @Override
    public NotCollectedSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here and reused in onBindViewHolder.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_not_collected, parent, false);
        return new NotCollectedSongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotCollectedSongViewHolder holder, int position) {
       SongForVotes song = getItem(position);
       holder.bind(context, song, song.getProgress(), iSongCallback, song.isSuccessSongCount());
    }
}
