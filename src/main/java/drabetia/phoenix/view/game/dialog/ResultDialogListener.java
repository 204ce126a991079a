/*
 * Actions ResultDialog forwards, where exit also receives the displayed exercise result.
 */
package drabetia.phoenix.view.game.dialog;

import ru.sollenix.drabetia.sound.VbExerciseResult;

public interface ResultDialogListener {
    void resume();

    void restart();

    void exit(VbExerciseResult result);
}
