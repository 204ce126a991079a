/*
 * Shows one past winner as a list row: the constructor looks up the preview, title, artist and
 * time views once, and bind fills them for each song the list hands it. bind also makes a tap pass
 * the song to the callback and loads the cover through Glide.
 */
package ru.sollenix.drabetia.view.voting.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.interfaces.ISongCallback;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;

/**
 * A song that won a past vote, with the days left until the next close. A tap opens the song.
 */
public class CollectedSongViewHolder extends RecyclerView.ViewHolder {
    private final CircleImageView preview;
    private final TextView name, artist, time;

    public CollectedSongViewHolder(View itemView) {
        super(itemView);
        preview = itemView.findViewById(R.id.preview_collected_song);
        name = itemView.findViewById(R.id.name_collected_song);
        artist = itemView.findViewById(R.id.name_artist_collected_song);
        time = itemView.findViewById(R.id.time_collected_song);
    }

    public void bind(SongForVotes song, Context context, int untilSaturday, ISongCallback iSongCallback) {
        // With no song or context the row keeps whatever texts, image and listener it had before.
        if (song == null || context == null) {
            return;
        }
        itemView.setOnClickListener(view -> iSongCallback.openAboutSong(song));
        name.setText(song.getName());
        artist.setText(song.getArtist());
        // The count chooses the plural form and also fills in the number, so 1 day and 3 days can
        // get different wording.
        time.setText(context.getResources().getQuantityString(R.plurals.plurals_days_left, untilSaturday, untilSaturday));
        // Kept in the disk cache and loaded at 600 by 600, with the placeholder shown while it
        // loads.
        Glide.with(context).load(song.getImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.preview_song)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(600, 600)).into(preview);
    }
}
