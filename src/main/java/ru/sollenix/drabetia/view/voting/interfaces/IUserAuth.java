/*
 * Told when signing out has succeeded, as passed to IVotingActivity.signOut.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

public interface IUserAuth {
  void onSignOutSuccess();
}
