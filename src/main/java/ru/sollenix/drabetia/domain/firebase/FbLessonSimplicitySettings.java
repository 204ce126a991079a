package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * How forgiving a lesson is when judging sung notes: how late a note may start, how far off pitch
 * it may be, and what share of it must be held.
 */
public class FbLessonSimplicitySettings extends RealmObject implements Serializable {

    private Long shortNoteLatencyMs;
    private float singNoteFreqSimplicity;
    private float holdingNotePercent;

    public FbLessonSimplicitySettings() {
    }

    public FbLessonSimplicitySettings(Long shortNoteLatencyMs, float singNoteFreqSimplicity, float holdingNotePercent) {
        this.shortNoteLatencyMs = shortNoteLatencyMs;
        this.singNoteFreqSimplicity = singNoteFreqSimplicity;
        this.holdingNotePercent = holdingNotePercent;
    }
}
