package drabetia.phoenix.view.main.dialog;

/**
 * Receives which subscription period the user picked, month or year.
 */
public interface SubscriptionDialogListener {
    void onMonthSubscript();

    void onYearSubscript();
}
