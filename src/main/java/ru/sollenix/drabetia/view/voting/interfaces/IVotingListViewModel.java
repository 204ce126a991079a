/*
 * Callback that receives a list of SongForVotes through a single setter-style method.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

import java.util.List;

import ru.sollenix.drabetia.view.voting.models.SongForVotes;

public interface IVotingListViewModel {
  void setCollectedList(List<SongForVotes> songs);
}
