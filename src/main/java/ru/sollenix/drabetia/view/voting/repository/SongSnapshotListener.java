/*
 * Completes a pending RxJava Single when a Firestore read of one song document finishes. On
 * success the repository's createSong turns the snapshot into a SongForVotes, which is emitted. A
 * failed task emits the task's exception. Anything thrown while building the song is logged under
 * the repository's class name and emitted as the error.
 */
package ru.sollenix.drabetia.view.voting.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import io.reactivex.SingleEmitter;

import ru.sollenix.drabetia.view.voting.models.SongForVotes;

/**
 * Emits the song built from a single song document, or the read's error when the read failed.
 */
class SongSnapshotListener implements OnCompleteListener<DocumentSnapshot> {
    final VotingForSongRepository repository;
    final SingleEmitter emitter;

    SongSnapshotListener(final VotingForSongRepository repository, final SingleEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        try {
            SongForVotes songForVotes = null;
            if(task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                // A document without an integer votes field makes Integer.parseInt inside
                // createSong throw, and the catch below turns that into onError.
                songForVotes = repository.createSong(document);
            } else {
                emitter.onError(task.getException());
                return;
            }
            emitter.onSuccess(songForVotes);
        }catch (Exception e) {
            Log.e(VotingForSongRepository.class.getSimpleName(), e.getMessage());
            emitter.onError(e);
        }
    }
}
