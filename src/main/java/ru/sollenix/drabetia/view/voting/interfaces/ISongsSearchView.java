/*
 * Callbacks for search results: an adapter of found songs, no results, or returning to main
 * content.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

import ru.sollenix.drabetia.view.voting.adpters.VoteForSongsAdapter;

public interface ISongsSearchView {
  void songsFound(VoteForSongsAdapter adapter);
  void showMainContent();
  void songsNotFound();
}
