package ru.sollenix.drabetia.sound;

import java.util.List;

/**
 * Scores an exercise as it is sung: each result grades the exercise's vocal notes against the
 * voice samples collected so far.
 */
public class VbExerciseProgress {

    private final VbMidiFile midiFile;
    private final LessonCalcResultSettings settings;
    private final VoiceProgress voiceProgress;
    private final ExerciseRecord exerciseRecord;

    public VbExerciseProgress(VbMidiFile midiFile, LessonCalcResultSettings settings, VoiceProgress voiceProgress, ExerciseRecord exerciseRecord) {
        this.midiFile = midiFile;
        this.settings = settings;
        this.voiceProgress = voiceProgress;
        this.exerciseRecord = exerciseRecord;
    }

    /**
     * Grades every vocal note, as at the end of the exercise.
     */
    public VbExerciseResult result() {
        return new VbExerciseResult(midiFile, voiceProgress.voiceList(), settings, exerciseRecord);
    }

    /**
     * Grades only the notes that have ended by ms.
     */
    public VbExerciseResult resultBeforeStop(Long ms) {
        return new VbExerciseResult(midiFile, voiceProgress.voiceList(), settings, ms, exerciseRecord);
    }

    public List<VbVoice> getVoiceList() {
        return voiceProgress.voiceList();
    }
}
