/*
 * Declares two callbacks, rate and later, taking no arguments.
 */
package drabetia.phoenix.view.game.dialog;

public interface RateAppDialogListener {

    void rate();

    void later();
}
