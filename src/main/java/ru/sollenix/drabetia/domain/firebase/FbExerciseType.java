package ru.sollenix.drabetia.domain.firebase;

/**
 * How an exercise's MIDI is pitched for the user: the EXAM of a lesson and a song in its own
 * tonality are moved by the tonality offset the user keeps; any other exercise is fitted to the
 * user's vocal range.
 */
public enum FbExerciseType {
    EXAM,
    SONG_TONALITY,
    EXERCISE
}
