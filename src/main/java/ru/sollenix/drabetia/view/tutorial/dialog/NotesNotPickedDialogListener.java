package ru.sollenix.drabetia.view.tutorial.dialog;

/**
 * The user's answer when asked to leave a page before a note was heard.
 */
public interface NotesNotPickedDialogListener {
    void proceed();

    void stay();
}
