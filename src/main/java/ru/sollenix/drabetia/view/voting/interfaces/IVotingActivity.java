package ru.sollenix.drabetia.view.voting.interfaces;

import ru.sollenix.drabetia.view.voting.models.SongForVotes;

/**
 * The host of the voting screens: sign-in and the navigation between them.
 */
public interface IVotingActivity {
  void signIn();
  void signOut(IUserAuth iUserAuth);
  void onExitProfile();
  void openProfileFragment();
  void openProfileEditingFragment();
  void openAddingSongFragment();
  void openSongComments(SongForVotes song);
  void openAddComment();
  void openLanguageFragment();
  void openBuyingVotesFragment();
  void pickImage(IPickerImage iPickerImage);
  void setProButtonVisible(boolean isVisible);
}
