/*
 * Binds one song row for voting: name, artist, a circular and a linear progress view, a divider
 * marker at the progress point with the user count, and a cached cover. Clicking the info area
 * calls ISongCallback.openVote, and clicking the rest of the item calls openAboutSong, both with
 * the bound song. The marker offset is computed after layout through post, so it can use the
 * view's real width.
 */
package ru.sollenix.drabetia.view.voting.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.customView.SongVotingProgress;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.customView.CustomCircleProgress;
import ru.sollenix.drabetia.view.voting.customView.CustomLinearProgress;
import ru.sollenix.drabetia.view.voting.interfaces.ISongCallback;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;

public class VoteForSongsViewHolder extends RecyclerView.ViewHolder {
    private ConstraintLayout infoVotingLayout, itemLayout;
    private CircleImageView preview;
    private CustomCircleProgress circleProgress;
    private CustomLinearProgress customLinearProgress;
    private TextView title, description;
    private SongVotingProgress dividerProgress;

    public VoteForSongsViewHolder(View itemView) {
        super(itemView);
        infoVotingLayout = itemView.findViewById(R.id.info_voting_layout);
        itemLayout = itemView.findViewById(R.id.item);
        preview = itemView.findViewById(R.id.preview_song);
        circleProgress = itemView.findViewById(R.id.progress);
        customLinearProgress=itemView.findViewById(R.id.linear_progress);
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
        dividerProgress = itemView.findViewById(R.id.divider_progress);
    }

    /**
     * songProgress is treated as a percent of the progress views; songVoted forces only the circle
     * to 100.
     */
    public void bind(Context context, SongForVotes song, int songProgress, ISongCallback iSongCallback, boolean songVoted) {
        infoVotingLayout.setOnClickListener(view -> iSongCallback.openVote(song));
        itemLayout.setOnClickListener(view -> iSongCallback.openAboutSong(song));
        title.setText(song.getName());
        description.setText(song.getArtist());

        // A voted song shows a full circle, while the linear bar keeps showing songProgress.
        circleProgress.setProgress(songVoted ? 100: (float) songProgress);
        customLinearProgress.setProgress(songProgress);

        //Устанавливаем текущий прогресс
        dividerProgress.setUserVotes(String.valueOf(song.getUserCount()));
        // Runs after layout so getWidth is measured. int arithmetic truncates before the float
        // conversion: 40 with width 250 gives 100, and 33 with width 250 gives 82.
        dividerProgress.post(() -> {
            float width = songProgress  * dividerProgress.getWidth() / 100;
            dividerProgress.setDividerProgress(width);
        });

        // Loads the cover at 600×600, caching source and result on disk, with a placeholder shown
        // until then.
        Glide.with(context).load(song.getImage())
                .apply(new RequestOptions()
                        .placeholder(context.getResources().getDrawable(R.drawable.preview_song))
                        .diskCacheStrategy(DiskCacheStrategy.ALL) //кэширование
                        .override(600, 600)).into(preview);
    }
}
