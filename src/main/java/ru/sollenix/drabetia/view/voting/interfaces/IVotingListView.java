/*
 * View callbacks for a voting list: receiving its adapter, handling a song click or a vote
 * request, and toggling the pagination progress.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

import ru.sollenix.drabetia.view.voting.adpters.VoteForSongsAdapter;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;

public interface IVotingListView {
  void setAdapters(VoteForSongsAdapter adapter);
  void onSongClick(SongForVotes song);
  void goToVote(SongForVotes song);
  void setShowPaginationProgress(boolean show);

}
