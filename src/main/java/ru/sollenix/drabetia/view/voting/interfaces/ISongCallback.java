/*
 * Receives a song, to open either for voting or for its details.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

import ru.sollenix.drabetia.view.voting.models.SongForVotes;

public interface ISongCallback {
  void openVote(SongForVotes song);
  void openAboutSong(SongForVotes song);
}
