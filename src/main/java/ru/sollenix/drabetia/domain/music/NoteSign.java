package ru.sollenix.drabetia.domain.music;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * The notes from A0 to H7 (B is written H). Each constant's MIDI number follows from its position:
 * A_0 is 21, C_4 is 60 and A_4 (440 Hz) is 69, so neighbours are one semitone apart.
 */
public enum NoteSign {
    A_0(R.string.note_a_0),
    A_SHARP_0(R.string.note_a_sharp_0),
    H_0(R.string.note_h_0),
    C_1(R.string.note_c_1),
    C_SHARP_1(R.string.note_c_sharp_1),
    D_1(R.string.note_d_1),
    D_SHARP_1(R.string.note_d_sharp_1),
    E_1(R.string.note_e_1),
    F_1(R.string.note_f_1),
    F_SHARP_1(R.string.note_f_sharp_1),
    G_1(R.string.note_g_1),
    G_SHARP_1(R.string.note_g_sharp_1),
    A_1(R.string.note_a_1),
    A_SHARP_1(R.string.note_a_sharp_1),
    H_1(R.string.note_h_1),
    C_2(R.string.note_c_2),
    C_SHARP_2(R.string.note_c_sharp_2),
    D_2(R.string.note_d_2),
    D_SHARP_2(R.string.note_d_sharp_2),
    E_2(R.string.note_e_2),
    F_2(R.string.note_f_2),
    F_SHARP_2(R.string.note_f_sharp_2),
    G_2(R.string.note_g_2),
    G_SHARP_2(R.string.note_g_sharp_2),
    A_2(R.string.note_a_2),
    A_SHARP_2(R.string.note_a_sharp_2),
    H_2(R.string.note_h_2),
    C_3(R.string.note_c_3),
    C_SHARP_3(R.string.note_c_sharp_3),
    D_3(R.string.note_d_3),
    D_SHARP_3(R.string.note_d_sharp_3),
    E_3(R.string.note_e_3),
    F_3(R.string.note_f_3),
    F_SHARP_3(R.string.note_f_sharp_3),
    G_3(R.string.note_g_3),
    G_SHARP_3(R.string.note_g_sharp_3),
    A_3(R.string.note_a_3),
    A_SHARP_3(R.string.note_a_sharp_3),
    H_3(R.string.note_h_3),
    C_4(R.string.note_c_4),
    C_SHARP_4(R.string.note_c_sharp_4),
    D_4(R.string.note_d_4),
    D_SHARP_4(R.string.note_d_sharp_4),
    E_4(R.string.note_e_4),
    F_4(R.string.note_f_4),
    F_SHARP_4(R.string.note_f_sharp_4),
    G_4(R.string.note_g_4),
    G_SHARP_4(R.string.note_g_sharp_4),
    A_4(R.string.note_a_4),
    A_SHARP_4(R.string.note_a_sharp_4),
    H_4(R.string.note_h_4),
    C_5(R.string.note_c_5),
    C_SHARP_5(R.string.note_c_sharp_5),
    D_5(R.string.note_d_5),
    D_SHARP_5(R.string.note_d_sharp_5),
    E_5(R.string.note_e_5),
    F_5(R.string.note_f_5),
    F_SHARP_5(R.string.note_f_sharp_5),
    G_5(R.string.note_g_5),
    G_SHARP_5(R.string.note_g_sharp_5),
    A_5(R.string.note_a_5),
    A_SHARP_5(R.string.note_a_sharp_5),
    H_5(R.string.note_h_5),
    C_6(R.string.note_c_6),
    C_SHARP_6(R.string.note_c_sharp_6),
    D_6(R.string.note_d_6),
    D_SHARP_6(R.string.note_d_sharp_6),
    E_6(R.string.note_e_6),
    F_6(R.string.note_f_6),
    F_SHARP_6(R.string.note_f_sharp_6),
    G_6(R.string.note_g_6),
    G_SHARP_6(R.string.note_g_sharp_6),
    A_6(R.string.note_a_6),
    A_SHARP_6(R.string.note_a_sharp_6),
    H_6(R.string.note_h_6),
    C_7(R.string.note_c_7),
    C_SHARP_7(R.string.note_c_sharp_7),
    D_7(R.string.note_d_7),
    D_SHARP_7(R.string.note_d_sharp_7),
    E_7(R.string.note_e_7),
    F_7(R.string.note_f_7),
    F_SHARP_7(R.string.note_f_sharp_7),
    G_7(R.string.note_g_7),
    G_SHARP_7(R.string.note_g_sharp_7),
    A_7(R.string.note_a_7),
    A_SHARP_7(R.string.note_a_sharp_7),
    H_7(R.string.note_h_7);

    private static final int FIRST_MIDI = 21;
    private static final String[] PITCH_CLASS_NAMES =
            {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "H"};

    private final int nameResId;

    NoteSign(int nameResId) {
        this.nameResId = nameResId;
    }

    /**
     * The nearest note to a frequency, clamped to A_0..H_7. For example, 440 Hz gives A_4 and
     * 450 Hz (0.39 of a semitone above) still gives A_4.
     */
    public static NoteSign fromFrequency(float hz) {
        if (!(hz > 0)) return values()[0];
        long midi = Math.round(69 + 12 * Math.log(hz / 440.0) / Math.log(2));
        return clamped((int) Math.max(0, Math.min(200, midi)));
    }

    /**
     * The note with this MIDI number, or null when it lies outside A_0..H_7.
     */
    public static NoteSign fromMidi(int midi) {
        int index = midi - FIRST_MIDI;
        if (index < 0 || index >= values().length) return null;
        return values()[index];
    }

    /**
     * Both ends inclusive, from low to high. An empty list when from is above to.
     */
    public static List<NoteSign> notesInRange(NoteSign from, NoteSign to) {
        List<NoteSign> notes = new ArrayList<>();
        for (int i = from.ordinal(); i <= to.ordinal(); i++) {
            notes.add(values()[i]);
        }
        return notes;
    }

    private static NoteSign clamped(int midi) {
        int index = Math.max(0, Math.min(values().length - 1, midi - FIRST_MIDI));
        return values()[index];
    }

    public Integer getMidi() {
        return FIRST_MIDI + ordinal();
    }

    /**
     * Equal temperament with A_4 at 440 Hz.
     */
    public float frequency() {
        return (float) (440.0 * Math.pow(2, (getMidi() - 69) / 12.0));
    }

    public int nameResId() {
        return nameResId;
    }

    /**
     * The name with its octave, such as "C#3" or "H7".
     */
    public String fullName() {
        return PITCH_CLASS_NAMES[getMidi() % 12] + (getMidi() / 12 - 1);
    }

    /**
     * Moves by that many semitones, stopping at A_0 or H_7. Kotlin code writes it as note + n.
     */
    public NoteSign plus(int semitones) {
        return clamped(getMidi() + semitones);
    }

    public NoteSign someLower(int semitones) {
        return plus(-semitones);
    }

    public NoteSign someHigher(int semitones) {
        return plus(semitones);
    }

    public boolean lower(NoteSign other) {
        return getMidi() < other.getMidi();
    }

    public boolean higher(NoteSign other) {
        return getMidi() > other.getMidi();
    }

    /**
     * True when hz lies within the allowed distance of this note, measured in semitones. The
     * distance is (1 - freqPercent) + simplicity: a higher freqPercent is stricter, a higher
     * simplicity more lenient. With freqPercent 0.65 and no simplicity, up to 0.35 of a semitone
     * (35 cents) counts.
     */
    public boolean isCloseEnough(float hz, float freqPercent, Float simplicity) {
        if (!(hz > 0)) return false;
        double allowed = (1 - freqPercent) + (simplicity == null ? 0 : simplicity);
        double semitones = Math.abs(12 * Math.log(hz / frequency()) / Math.log(2));
        return semitones <= allowed;
    }

    /**
     * The gap in Hz to the nearest neighbour, which is the note a semitone below. For A_4 this is
     * 440 - 415.3 = 24.7.
     */
    public float closestNoteFrequencyHzDifference() {
        return (float) (frequency() * (1 - Math.pow(2, -1 / 12.0)));
    }
}
