/*
 * Holds the state behind a paged comment list for one song: the selected SongForVotes, the
 * Firestore cursor of the last page read, and the adapter that shows the rows. Comments arrive
 * through LiveData owned by the VotingForSongRepository singleton. The view observes
 * liveComments() and passes each list to updateAdapter. getComments asks the repository for the
 * page after the stored cursor, and the repository hands the new cursor back. setiCommentsView
 * must run before any loading call, and getCommentsSongAdapter before requestNextNotCollectedList
 * or updateAdapter, because those use the view and the adapter directly.
 */
package ru.sollenix.drabetia.view.voting.fragments.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.adpters.CommentsSongAdapter;
import ru.sollenix.drabetia.view.voting.interfaces.IAdd;
import ru.sollenix.drabetia.view.voting.interfaces.ICommentsView;
import ru.sollenix.drabetia.view.voting.models.Comments;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.repository.VotingForSongRepository;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

public class SongCommentsViewModel extends ViewModel {

    /**
     * Pagination cursor. Null means the next request starts from the first page; the repository
     * callback in getComments updates it, and it is cleared when the song changes.
     */
    private DocumentSnapshot lastDocumentSnapshot = null;
    private SongForVotes song;
    private CommentsSongAdapter commentsSongAdapter;
    /**
     * Adapter instance that already has the insert observer attached, so
     * requestNextNotCollectedList registers at most one observer per adapter instance.
     */
    private CommentsSongAdapter observedAdapter;
    private LiveData<List<Comments>> liveComments;
    private ICommentsView iCommentsView;

    public SongCommentsViewModel() {
        // Taken once at construction; the view observes this object for the lists it then passes
        // to updateAdapter.
        liveComments = VotingForSongRepository.getInstance().liveComments();
    }

    public void setiCommentsView(ICommentsView iCommentsView) {
        this.iCommentsView = iCommentsView;
    }

    public void getComments(String remoteId) {
        // The progress is turned on before the request; updateAdapter or the delayed task in
        // requestNextNotCollectedList turns it off again.
        iCommentsView.loading(true);
        // Passing the stored cursor and saving the one handed back makes each call fetch the page
        // after the previous one.
        VotingForSongRepository.getInstance().getCommentsForSongWithoutFunction(
                remoteId,
                lastDocumentSnapshot,
                lastDocumentSnapshot1 -> lastDocumentSnapshot = lastDocumentSnapshot1);
    }

    public SongForVotes getSong() {
        return song;
    }

    public void setSong(SongForVotes newSong) {
        // Paging is reset only when a previous song exists and its remote id differs; the first
        // call, or setting the same song again, keeps the cursor and adapter. newSong must not be
        // null, since its id is read.
        if (song != null && !song.getSongRemoteId().equals(newSong.getSongRemoteId())) {
            lastDocumentSnapshot = null;
            // Dropping the adapter makes getCommentsSongAdapter build a fresh empty one, which
            // requestNextNotCollectedList then treats as not yet observed.
            commentsSongAdapter = null;
            VotingForSongRepository.getInstance().refreshLiveComments();
        }
        song = newSong;
    }

    public LiveData<List<Comments>> liveComments() {
        return liveComments;
    }

    public void addCommentToSong(String comment, int stars, IAdd iAdd) {
        User user = UserRepository.getInstance().getUser();
        // Without a selected song or a loaded user there is nothing to attach the comment to, so
        // the method returns without calling iAdd.
        if (song == null || user == null) {
            return;
        }

        // Analytics is sent before the write, so the event is recorded even if addSong later
        // fails.
        AnalyticEvents.getInstance().sendVotedForSong(song.getName(), song.getArtist(), stars);

        VotingForSongRepository.getInstance().addSong(song.getSongRemoteId(),
                user.getUuid(),
                comment,
                stars,
                iAdd);
    }

    public void requestNextNotCollectedList() {
        // Hide the pagination progress a moment after the adapter content changes
        if (observedAdapter != commentsSongAdapter) {
            observedAdapter = commentsSongAdapter;
            commentsSongAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own background thread, one second after rows are
                            // inserted.
                            setPaginationProgressShowing(false);
                        }
                    }, 1000);
                }
            });
        }

        // Requires setSong to have run; fetches the page after lastDocumentSnapshot.
        getComments(song.getSongRemoteId());
    }

    private void setPaginationProgressShowing(boolean isShow) {
        iCommentsView.loading(isShow);
    }

    public CommentsSongAdapter getCommentsSongAdapter() {
        if (commentsSongAdapter == null) {
            // Created lazily with an empty list; updateAdapter fills it later.
            commentsSongAdapter = new CommentsSongAdapter(new ArrayList<>());

        }
        return commentsSongAdapter;
    }

    public void updateAdapter(List<Comments> songs) {
        commentsSongAdapter.update(songs);
        setPaginationProgressShowing(false);
    }

    /**
     * Callback shape for receiving a new pagination cursor.
     */
    public interface ISongCommentViewModel {

        void setLastDocumentSnapshot(DocumentSnapshot lastDocumentSnapshot);
    }

}
