/*
 * Receives the name chosen in EnterNameDialog's select action.
 */
package drabetia.phoenix.view.game.dialog;

public interface EnterNameDialogListener {

    void onNameEntered(String name);

}
