/*
 * Result of buying votes, reporting success or failure without details.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

public interface IBuyingVotesCallback {
  void onSuccess();
  void onFailure();
}
