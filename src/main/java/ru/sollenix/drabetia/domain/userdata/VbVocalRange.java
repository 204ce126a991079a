package ru.sollenix.drabetia.domain.userdata;

import java.io.Serializable;
import java.util.Objects;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * The user's vocal range, from the lowest to the highest note they can sing.
 */
public class VbVocalRange implements Serializable {

    private NoteSign lowNote;
    private NoteSign highNote;

    public VbVocalRange(NoteSign lowNote, NoteSign highNote) {
        this.lowNote = lowNote;
        this.highNote = highNote;
    }

    /**
     * The range assumed until the user sets their own: C3 to C4.
     */
    public static VbVocalRange defaultRange() {
        return new VbVocalRange(NoteSign.C_3, NoteSign.C_4);
    }

    public NoteSign getLowNote() {
        return lowNote;
    }

    public NoteSign getHighNote() {
        return highNote;
    }

    /**
     * Puts the lower note first if the two were given the other way round. Changes this range and
     * returns it.
     */
    public VbVocalRange swapToNormal() {
        if (lowNote.getMidi() > highNote.getMidi()) {
            NoteSign low = highNote;
            highNote = lowNote;
            lowNote = low;
        }
        return this;
    }

    /**
     * The MIDI number halfway between the two notes, rounded down. C3 (48) to C4 (60) gives 54.
     */
    public int middleNoteMidiNumber() {
        return (lowNote.getMidi() + highNote.getMidi()) / 2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VbVocalRange that = (VbVocalRange) o;
        return lowNote == that.lowNote && highNote == that.highNote;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lowNote, highNote);
    }
}
