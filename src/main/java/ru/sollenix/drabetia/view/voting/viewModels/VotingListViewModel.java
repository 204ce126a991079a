package ru.sollenix.drabetia.view.voting.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.ListVotingDataSourceFactory;
import ru.sollenix.drabetia.view.voting.adpters.VoteForSongsAdapter;
import ru.sollenix.drabetia.view.voting.interfaces.ISongCallback;
import ru.sollenix.drabetia.view.voting.interfaces.ISongsSearchView;
import ru.sollenix.drabetia.view.voting.interfaces.IVotingListView;
import ru.sollenix.drabetia.view.voting.models.ListVotingModel;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.repository.VotingForSongRepository;

/**
 * The voting list: the paged standings, the song search, and opening one song by its id. Taps on
 * a song row go to the list view: the vote area to goToVote, the rest of the row to onSongClick.
 */
public class VotingListViewModel extends ViewModel {

    private static final int PAGE_SIZE = 10;

    private IVotingListView iVotingListView;
    private LiveData<PagedList<ListVotingModel>> livePagedList;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The latest search text; an answer for older text is dropped. */
    private String searchText = "";
    /** A song asked for before the list view was there, and whether to vote for it. */
    private SongForVotes pendingSong;
    private boolean pendingVote;

    private final ISongCallback songCallback = new ISongCallback() {
        @Override
        public void openVote(SongForVotes song) {
            if (iVotingListView != null) {
                iVotingListView.goToVote(song);
            }
        }

        @Override
        public void openAboutSong(SongForVotes song) {
            if (iVotingListView != null) {
                iVotingListView.onSongClick(song);
            }
        }
    };

    public void setIVotingListView(IVotingListView iVotingListView) {
        this.iVotingListView = iVotingListView;
        if (pendingSong != null) {
            SongForVotes song = pendingSong;
            pendingSong = null;
            openSong(song, pendingVote);
        }
    }

    /**
     * Built once; songs without a known total, so no placeholders.
     */
    public LiveData<PagedList<ListVotingModel>> getLivePagedList() {
        if (livePagedList == null) {
            PagedList.Config config = new PagedList.Config.Builder()
                    .setPageSize(PAGE_SIZE)
                    .setInitialLoadSizeHint(PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build();
            livePagedList = new LivePagedListBuilder<>(
                    new ListVotingDataSourceFactory(VotingForSongRepository.getInstance()), config).build();
        }
        return livePagedList;
    }

    public ISongCallback getSongCollectedSongCallback() {
        return songCallback;
    }

    public ISongCallback getNotCollectedSongCallback() {
        return songCallback;
    }

    /**
     * Finds songs whose name or artist holds the text, ignoring case, most voted first. Empty text
     * brings back the standings.
     */
    public void search(String text, ISongsSearchView iSongsSearchView) {
        searchText = text.trim();
        if (searchText.isEmpty()) {
            iSongsSearchView.showMainContent();
            return;
        }
        final String query = searchText;
        VotingForSongRepository.getInstance().searchSongs(songs -> {
            if (!query.equals(searchText)) {
                return;
            }
            String needle = query.toLowerCase(Locale.ROOT);
            List<SongForVotes> found = new ArrayList<>();
            for (SongForVotes song : songs) {
                if (contains(song.getName(), needle) || contains(song.getArtist(), needle)) {
                    found.add(song);
                }
            }
            if (found.isEmpty()) {
                iSongsSearchView.songsNotFound();
            } else {
                Collections.sort(found);
                iSongsSearchView.songsFound(new VoteForSongsAdapter(found, songCallback));
            }
        });
    }

    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(needle);
    }

    /**
     * Opens the page of the song with this id.
     */
    public void findAndOpenSong(String songRemoteId) {
        findAndOpenSong(songRemoteId, false);
    }

    /**
     * Fetches the song with this id and opens its page, or its voting when openVote is true.
     */
    public void findAndOpenSong(String songRemoteId, boolean openVote) {
        if (songRemoteId == null || songRemoteId.isEmpty()) {
            return;
        }
        compositeDisposable.add(VotingForSongRepository.getInstance().getSong(songRemoteId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(song -> {
                    if (iVotingListView != null) {
                        openSong(song, openVote);
                    } else {
                        pendingSong = song;
                        pendingVote = openVote;
                    }
                }, error -> AnalyticEvents.getInstance().sendingError(error.getMessage())));
    }

    private void openSong(SongForVotes song, boolean openVote) {
        if (openVote) {
            songCallback.openVote(song);
        } else {
            songCallback.openAboutSong(song);
        }
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }
}
