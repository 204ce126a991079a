/*
 * Feeds a paged list of voting items to the Android Paging library, getting the items from
 * VotingForSongRepository through RxJava subscriptions. The first page comes ready-made from the
 * repository. Later ranges are built here from songs that are not yet collected. Each subscription
 * is added to one CompositeDisposable created with the data source.
 */
package ru.sollenix.drabetia.view.voting.dataSources;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.view.voting.models.ListItemVotingType;
import ru.sollenix.drabetia.view.voting.models.ListVotingModel;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.repository.VotingForSongRepository;

public class SongsDataSource extends PositionalDataSource<ListVotingModel> {

    private VotingForSongRepository votingForSongRepository;
    private CompositeDisposable compositeDisposable;

    public SongsDataSource(VotingForSongRepository votingForSongRepository) {
        this.votingForSongRepository = votingForSongRepository;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<ListVotingModel> callback) {
        // Asks for pageSize items and reports them as starting at position 0, whatever start
        // position the params request.
        compositeDisposable.add(votingForSongRepository.requestDataNew(params.pageSize).subscribe(list -> callback.onResult(list, 0)));
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<ListVotingModel> callback) {

        // The range's startPosition is not used; only loadSize decides how many not-collected
        // songs are requested.
        compositeDisposable.add(votingForSongRepository.getNotCollectedSong(params.loadSize).subscribe(notCollect -> {
            List<ListVotingModel> list = new ArrayList<>();
            // The repository is handed the fetched songs, with false, before they are wrapped, so
            // its current list reflects this batch.
            votingForSongRepository.refreshCurrentList(notCollect,false);
            for (SongForVotes songForVotes : notCollect) {
                // Each song becomes a NOT_COLLECTED_SONG item keyed by its remote id.
                list.add(new ListVotingModel(songForVotes.getSongRemoteId(), ListItemVotingType.NOT_COLLECTED_SONG, songForVotes));
            }
            // When the repository returns no songs, callback.onResult is never called for this
            // range.
            if (!list.isEmpty()) {
                callback.onResult(list);
            }
        }));
    }
}
