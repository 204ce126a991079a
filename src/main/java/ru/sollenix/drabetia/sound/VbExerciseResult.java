/*
 * Scores an exercise by building one note result for each vocal note of the MIDI file from the
 * recorded voice samples. The per-note results are then wrapped in an accuracy object. When a
 * position in milliseconds is given, only notes that end by then are scored, so a run in progress
 * is judged on finished notes.
 */
package ru.sollenix.drabetia.sound;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.userdata.VbExcerciseAccuracy;

public class VbExerciseResult {
    private final VbMidiFile midiFile;
    private final List<VbVoice> voiceList;
    private final Long currentMs;
    private final LessonCalcResultSettings settings;
    private final ExerciseRecord exerciseRecord;

    public VbExerciseResult(VbMidiFile midiFile, List<VbVoice> voiceList, LessonCalcResultSettings settings, Long currentMs, ExerciseRecord exerciseRecord) {
        this.midiFile = midiFile;
        // Copied, so later changes to the caller's list do not alter the scored samples.
        this.voiceList = new ArrayList<>(voiceList);
        this.currentMs = currentMs;
        this.settings = settings;
        this.exerciseRecord = exerciseRecord;
    }

    public VbExerciseResult(VbMidiFile midiFile, List<VbVoice> voiceList, LessonCalcResultSettings settings, ExerciseRecord exerciseRecord) {
        // A null position makes exerciseAccuracy score every vocal note.
        this(midiFile, voiceList, settings, null, exerciseRecord);
    }

    public VbExcerciseAccuracy exerciseAccuracy() {
        return currentMs == null
                ? new VbExcerciseAccuracy(byEachNote())
                : new VbExcerciseAccuracy(byEachNoteBeforeMs(currentMs));
    }

    private List<VbNoteResult> byEachNoteBeforeMs(Long ms) {
        return Stream.ofNullable(midiFile.vocalNoteList())
                .filter(n -> n.endMsInclusive() <= ms)
                .map(n -> new VbNoteResult(n, voiceList, settings))
                .toList();
    }

    private List<VbNoteResult> byEachNote() {
        return Stream.ofNullable(midiFile.vocalNoteList()).map(n -> new VbNoteResult(n, voiceList, settings)).toList();
    }

    public ExerciseRecord getExerciseRecord() {
        return exerciseRecord;
    }
}
