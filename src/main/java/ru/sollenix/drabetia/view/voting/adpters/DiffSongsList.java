/*
 * Tells the paged list diff that two songs are the same item when their remote ids match. It
 * treats their contents as unchanged when their user counts match, so a change in any other field
 * does not cause a rebind.
 */
package ru.sollenix.drabetia.view.voting.adpters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import ru.sollenix.drabetia.view.voting.models.SongForVotes;

public class DiffSongsList extends DiffUtil.ItemCallback<SongForVotes> {
    @Override
    public boolean areItemsTheSame(@NonNull SongForVotes oldItem, @NonNull SongForVotes newItem) {
        return oldItem.getSongRemoteId().equals(newItem.getSongRemoteId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull SongForVotes oldItem, @NonNull SongForVotes newItem) {
        return oldItem.getUserCount() == newItem.getUserCount();
    }
}
