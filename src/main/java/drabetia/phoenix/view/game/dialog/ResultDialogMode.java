/*
 * Two result dialog states, FINISH and PAUSE, in this declaration order.
 */
package drabetia.phoenix.view.game.dialog;

public enum ResultDialogMode {
    FINISH,
    PAUSE
}
