package drabetia.phoenix.view.main.dialog;

/**
 * Callback fired when the user taps the countdown dialog's remove button.
 */
public interface CountDownTimerDialogListener {
    void onRemoveTheConstraint();
}
