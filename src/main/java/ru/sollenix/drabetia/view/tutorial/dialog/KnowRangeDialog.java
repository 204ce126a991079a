/*
 * Wraps a non-cancelable alert dialog whose two buttons are forwarded to a
 * KnowRangeDialogListener: Done calls onFinish, and the correct button calls onCorrect. Back and
 * outside taps do nothing, so the user leaves it only through one of these answers.
 */
package ru.sollenix.drabetia.view.tutorial.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * Shown on the range page: correct the range there, or finish with it as it is.
 */
public class KnowRangeDialog {

    private final AlertDialog dialog;

    public KnowRangeDialog(Activity activity, KnowRangeDialogListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.range_know_range_title)
                .setMessage(R.string.range_know_range_message)
                .setPositiveButton(R.string.done, (d, which) -> listener.onFinish())
                .setNegativeButton(R.string.range_know_range_correct, (d, which) -> listener.onCorrect())
                .setCancelable(false)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Each method runs from the button's click, and the alert dialog closes itself after the
     * press.
     */
    public interface KnowRangeDialogListener {
        void onCorrect();

        void onFinish();
    }
}
