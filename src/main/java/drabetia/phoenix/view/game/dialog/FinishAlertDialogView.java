package drabetia.phoenix.view.game.dialog;

/**
 * Callbacks from the result dialog. Share and save also receive a ResultDialogDrabetia callback
 * interface.
 */
public interface FinishAlertDialogView {

    void onCancel();

    void onProClicked();

    void onCloseClick();

    void onStartOverClick();

    void onShareClick(String path, ResultDialogDrabetia.OnResultShareInterface onResultShareInterface);

    void onRateAppClick();

    void onSaveClick(String recordPath, String recordName, String songAuthor, ResultDialogDrabetia.OnResultSaveInterface onResultSaveInterface);

}
