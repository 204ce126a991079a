package ru.sollenix.drabetia.utils;

/**
 * The congratulation dialog's buttons: go and vote with the votes just given, or close.
 */
public interface ICongratulationsAlertDialog {
    void goToVoteScreen();

    void close();
}
