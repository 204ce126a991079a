/*
 * Receives true from HeadsetDialog when its checkbox was left unchecked.
 */
package drabetia.phoenix.view.game.dialog;

public interface HeadsetDialogListener {

    void onDialogClick(boolean needAskAgain);
}
