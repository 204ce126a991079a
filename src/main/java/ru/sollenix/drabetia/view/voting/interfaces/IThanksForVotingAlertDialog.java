/*
 * The two actions of a thanks dialog: closing it or sharing.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

public interface IThanksForVotingAlertDialog {
  void clickClose();
  void shareLink();
}
