package ru.sollenix.drabetia.sound;

/**
 * Told about each frame while an exercise plays, and about its result on pause and at the end.
 */
public interface VbEngineListener {
    void onShow(CurrentTick currentTick);

    void onPause(VbExerciseResult exerciseResult);

    void onFinish(VbExerciseResult exerciseResult);
}
