/*
 * Classifies a singer's lowest and highest notes into one of six voice types. Each type carries a
 * two-octave note range, a string resource and a stored name. byNoteRange picks a candidate list
 * by gender, read from shared preferences unless it is passed in, and returns the type whose range
 * has the smallest NoteRange.diff against the sung range. byDbName maps a stored name back to a
 * constant, and closeEnough accepts neighbouring types of the same group.
 */
package ru.sollenix.drabetia.domain.userdata;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.NoteRange;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;

public enum HumanVoiceRange {

    /**
     * Each range spans two octaves with the same letter at both ends, e.g. C_4 to C_6. The last
     * argument is the name byDbName matches; for MEZZO_SOPRANO it uses a hyphen, so it differs
     * from the constant's name.
     */
    SOPRANO(new NoteRange(NoteSign.C_4, NoteSign.C_6), R.string.soprano, "SOPRANO"),
    MEZZO_SOPRANO(new NoteRange(NoteSign.A_3, NoteSign.A_5), R.string.mezzo_soprano, "MEZZO-SOPRANO"),
    CONTRALTO(new NoteRange(NoteSign.F_3, NoteSign.F_5), R.string.contralto, "CONTRALTO"),
    TENOR(new NoteRange(NoteSign.C_3, NoteSign.C_5), R.string.tenor, "TENOR"),
    BARITONE((new NoteRange(NoteSign.A_2, NoteSign.A_4)), R.string.baritone, "BARITONE"),
    BASS((new NoteRange(NoteSign.E_2, NoteSign.E_4)), R.string.bass, "BASS");

    private NoteRange vocalRange;
    private int stringRes;
    private String dbName;

    HumanVoiceRange(NoteRange vocalRange, int stringRes, String dbName) {
        this.vocalRange = vocalRange;
        this.stringRes = stringRes;
        this.dbName = dbName;
    }

    public NoteRange getNoteRange() {
        return vocalRange;
    }

    public int getStringRes() {
        return stringRes;
    }

    public static HumanVoiceRange byNoteRange(NoteSign lowNote, NoteSign highNote) {
        String gender = SharedPreferenceManager.getInstance().getGender();
        return byNoteRange(lowNote, highNote, gender);
    }

    /**
     * Any gender other than exactly "male" after trimming selects the female list. Both lists hold
     * three entries, so min always finds a voice and the null fallback is not reached.
     */
    public static HumanVoiceRange byNoteRange(NoteSign lowNote, NoteSign highNote, String gender) {
        List<HumanVoiceRange> voiceRanges = gender.trim().equals("male") ? getMaleListVoice() : getFemaleListVoice();
        NoteRange noteRange = new NoteRange(lowNote, highNote);
        return Stream.ofNullable(voiceRanges).min((o1, o2) -> compareDiff(o1, o2, noteRange)).orElse(null);
    }

    /**
     * Both list methods build a new mutable list on each call, so a caller may change one without
     * affecting later calls.
     */
    public static List<HumanVoiceRange> getMaleListVoice() {
        List<HumanVoiceRange> voiceRanges = new ArrayList<>();
        voiceRanges.add(BARITONE);
        voiceRanges.add(BASS);
        voiceRanges.add(TENOR);
        return voiceRanges;
    }

    public static List<HumanVoiceRange> getFemaleListVoice() {
        List<HumanVoiceRange> voiceRanges = new ArrayList<>();
        voiceRanges.add(SOPRANO);
        voiceRanges.add(MEZZO_SOPRANO);
        voiceRanges.add(CONTRALTO);
        return voiceRanges;
    }

    /**
     * Matching ignores case, so "tenor" returns TENOR; a name with no match gives null.
     */
    public static HumanVoiceRange byDbName(String dbName) {
        return Stream.ofNullable(HumanVoiceRange.values()).filter(humanVoiceRange -> humanVoiceRange.dbName.equalsIgnoreCase(dbName)).findFirst().orElse(null);
    }

    /**
     * Orders two voices ascending by the diff of their ranges from the target, so min keeps the
     * closest. The first diff is boxed so that compareTo can be used.
     */
    private static int compareDiff(HumanVoiceRange o1, HumanVoiceRange o2, NoteRange noteRange) {
        return ((Integer) o1.getNoteRange().diff(noteRange)).compareTo(o2.getNoteRange().diff(noteRange));
    }

    /**
     * @param voiceRange range to compare with
     * @return true if the given range is the same as this one or a neighbouring one
     */
    public boolean closeEnough(HumanVoiceRange voiceRange) {
        if (voiceRange == this) {
            return true;
        }

        // Neighbours follow two chains, SOPRANO-MEZZO_SOPRANO-CONTRALTO and BASS-BARITONE-TENOR.
        // Each pair is listed from both sides, so the relation is symmetric. TENOR with BASS, or
        // any male voice with a female one, gives false.
        switch (this) {
            case SOPRANO:
                if (voiceRange == MEZZO_SOPRANO)
                    return true;
                break;
            case MEZZO_SOPRANO:
                if (voiceRange == SOPRANO)
                    return true;
                if (voiceRange == CONTRALTO)
                    return true;
                break;
            case CONTRALTO:
                if (voiceRange == MEZZO_SOPRANO)
                    return true;
                break;
            case BARITONE:
                if (voiceRange == BASS)
                    return true;
                if (voiceRange == TENOR)
                    return true;
                break;
            case TENOR:
                if (voiceRange == BARITONE)
                    return true;
                break;
            case BASS:
                if (voiceRange == BARITONE)
                    return true;
                break;
        }

        return false;
    }
}
