/*
 * Wraps an alert dialog whose answers reach a NotesNotPickedDialogListener: the proceed button
 * calls proceed, while both the stay button and a cancel call stay. Whether a cancel can happen at
 * all is chosen by the caller.
 */
package ru.sollenix.drabetia.view.tutorial.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * No note was heard yet: go on anyway, or stay and sing. Cancelling it counts as staying.
 */
public class NotesNotPickedDialog {

    private final AlertDialog dialog;

    /**
     * When cancelable is false, back and outside taps are ignored, so the cancel listener never
     * fires and only the two buttons answer.
     */
    public NotesNotPickedDialog(Activity activity, NotesNotPickedDialogListener listener, boolean cancelable) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.range_notes_not_picked_title)
                .setMessage(R.string.range_notes_not_picked_message)
                .setPositiveButton(R.string.range_notes_not_picked_proceed, (d, which) -> listener.proceed())
                .setNegativeButton(R.string.range_notes_not_picked_stay, (d, which) -> listener.stay())
                .setOnCancelListener(d -> listener.stay())
                .setCancelable(cancelable)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
