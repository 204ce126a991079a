package ru.sollenix.drabetia.domain.userdata;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * How well an exercise was sung: the percent of notes in tone and the percent sung in time.
 */
public class VbUserExerciseAccuracy extends RealmObject implements Serializable {

    private Long tone;
    private Long tempo;

    public VbUserExerciseAccuracy() {
    }

    public VbUserExerciseAccuracy(Long tone, Long tempo) {
        this.tone = tone;
        this.tempo = tempo;
    }

    /**
     * The weaker of the two percents, applied to the note count and rounded: tone 80 and tempo 65
     * over 20 notes give 13 notes hit.
     */
    public int hitNotes(int noteCount) {
        long percent = Math.min(tone, tempo);
        return Math.round(percent * noteCount / 100f);
    }
}
