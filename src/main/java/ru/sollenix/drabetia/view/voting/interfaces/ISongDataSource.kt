/*
 * Receives a list of not-collected songs together with a Firestore document snapshot.
 */
package ru.sollenix.drabetia.view.voting.interfaces

import com.google.firebase.firestore.DocumentSnapshot
import ru.sollenix.drabetia.view.voting.models.SongForVotes

interface ISongDataSource {

    fun setNotCollectedSongs(notCollectedSongs: List<SongForVotes>, document: DocumentSnapshot)
}
