package ru.sollenix.drabetia.domain.music;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * The key of a song: a root pitch class (0 is C, 11 is H) and major or minor. Written as text like
 * "C#", "Eb" or "Am"; B is read as H.
 */
public enum Tonality {
    C(0, false, R.string.tonality_c),
    C_SHARP(1, false, R.string.tonality_c_sharp),
    D(2, false, R.string.tonality_d),
    D_SHARP(3, false, R.string.tonality_d_sharp),
    E(4, false, R.string.tonality_e),
    F(5, false, R.string.tonality_f),
    F_SHARP(6, false, R.string.tonality_f_sharp),
    G(7, false, R.string.tonality_g),
    G_SHARP(8, false, R.string.tonality_g_sharp),
    A(9, false, R.string.tonality_a),
    A_SHARP(10, false, R.string.tonality_a_sharp),
    H(11, false, R.string.tonality_h),
    C_MINOR(0, true, R.string.tonality_c),
    C_SHARP_MINOR(1, true, R.string.tonality_c_sharp),
    D_MINOR(2, true, R.string.tonality_d),
    D_SHARP_MINOR(3, true, R.string.tonality_d_sharp),
    E_MINOR(4, true, R.string.tonality_e),
    F_MINOR(5, true, R.string.tonality_f),
    F_SHARP_MINOR(6, true, R.string.tonality_f_sharp),
    G_MINOR(7, true, R.string.tonality_g),
    G_SHARP_MINOR(8, true, R.string.tonality_g_sharp),
    A_MINOR(9, true, R.string.tonality_a),
    A_SHARP_MINOR(10, true, R.string.tonality_a_sharp),
    H_MINOR(11, true, R.string.tonality_h);

    private static final String[] ROOT_NAMES =
            {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "H"};
    private static final String LETTERS = "C D EF G A H";

    private final int root;
    private final boolean minor;
    private final int rootNameResId;

    Tonality(int root, boolean minor, int rootNameResId) {
        this.root = root;
        this.minor = minor;
        this.rootNameResId = rootNameResId;
    }

    /**
     * Reads a letter A-H (B counts as H), then any number of '#' or 'b', then "m" or "min" for
     * minor. "C#", "Db", "Am" and "F#m" are all valid. Anything else throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static Tonality fromString(String text) {
        String s = text.trim();
        if (s.isEmpty()) throw new IllegalArgumentException("Empty tonality");
        char letter = Character.toUpperCase(s.charAt(0));
        int root = LETTERS.indexOf(letter == 'B' ? 'H' : letter);
        if (root < 0 || letter == ' ') throw new IllegalArgumentException("Unknown tonality: " + text);
        int i = 1;
        while (i < s.length() && (s.charAt(i) == '#' || s.charAt(i) == 'b')) {
            root += s.charAt(i) == '#' ? 1 : -1;
            i++;
        }
        String mode = s.substring(i).trim();
        boolean minor;
        if (mode.isEmpty() || mode.equalsIgnoreCase("maj") || mode.equalsIgnoreCase("major")) {
            minor = false;
        } else if (mode.equals("m") || mode.equalsIgnoreCase("min") || mode.equalsIgnoreCase("minor")) {
            minor = true;
        } else {
            throw new IllegalArgumentException("Unknown tonality: " + text);
        }
        return of(root, minor);
    }

    private static Tonality of(int root, boolean minor) {
        int normalized = ((root % 12) + 12) % 12;
        for (Tonality tonality : values()) {
            if (tonality.root == normalized && tonality.minor == minor) return tonality;
        }
        throw new IllegalStateException();
    }

    /**
     * The key moved by that many semitones, keeping major or minor: C moved by 14 is D.
     */
    public Tonality transponate(int semitones) {
        return of(root + semitones, minor);
    }

    /**
     * Every key reachable from current, from toHigh semitones up down to toLow semitones down,
     * each paired with its offset counted from the original key (currentOffset plus the move).
     */
    public static List<Pair<Tonality, Integer>> getTransposeTonalityRange(Tonality current, int currentOffset, int toLow, int toHigh) {
        List<Pair<Tonality, Integer>> range = new ArrayList<>();
        for (int move = toHigh; move >= -toLow; move--) {
            range.add(Pair.create(current.transponate(move), currentOffset + move));
        }
        return range;
    }

    /**
     * String resources for the root and for the mode; shown joined, as in "C#" + "m".
     */
    public Pair<Integer, Integer> resourceIdPair() {
        return Pair.create(rootNameResId, minor ? R.string.tonality_minor : R.string.tonality_major);
    }

    @Override
    public String toString() {
        return ROOT_NAMES[root] + (minor ? "m" : "");
    }
}
