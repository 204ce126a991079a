/*
 * Callback for an add request: success, or failure with a message.
 */
package ru.sollenix.drabetia.view.voting.interfaces;

public interface IAdd {
  void addSuccess();
  void onFail(String message);
}
