package ru.sollenix.drabetia.sound;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * A range of notes, both ends included.
 */
public class NoteRange {
    private final NoteSign low;
    private final NoteSign high;

    public NoteRange(NoteSign low, NoteSign high) {
        this.low = low;
        this.high = high;
    }

    public NoteSign low() {
        return low;
    }

    public NoteSign high() {
        return high;
    }

    /**
     * The note halfway between the ends, rounded down: C_3..C_4 gives F_SHARP_3.
     */
    public NoteSign middleNote() {
        return NoteSign.fromMidi((low.getMidi() + high.getMidi()) / 2);
    }

    /**
     * How far apart two ranges are, in semitones: the distance between their low ends plus the
     * distance between their high ends. Equal ranges give 0.
     */
    public int diff(NoteRange other) {
        return Math.abs(low.getMidi() - other.low.getMidi()) + Math.abs(high.getMidi() - other.high.getMidi());
    }
}
