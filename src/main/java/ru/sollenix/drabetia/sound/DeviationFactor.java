package ru.sollenix.drabetia.sound;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * How far a frequency is from the centre of a note, in semitones; positive is sharp. For example,
 * 452.9 Hz against A_4 (440 Hz) gives 0.5.
 */
public class DeviationFactor {

    public static double calculate(float hz, NoteSign noteSign) {
        return 12 * Math.log(hz / noteSign.frequency()) / Math.log(2);
    }
}
