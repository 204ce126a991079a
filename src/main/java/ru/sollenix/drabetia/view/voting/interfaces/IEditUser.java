/*
 * Reports whether a user edit succeeded, with no details on failure.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

public interface IEditUser {
  void onSuccessEdit();
  void onFailure();
}
