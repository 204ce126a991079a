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

    void onShareClick(String userUid, ResultDialogDrabetia.OnResultShareInterface onResultShareInterface);

    void onRateAppClick();

    void onSaveClick(String songName, String scores, String songAuthor, ResultDialogDrabetia.OnResultSaveInterface onResultSaveInterface);

}
