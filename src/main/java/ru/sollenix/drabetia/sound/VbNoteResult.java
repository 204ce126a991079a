/*
 * Judges how well one vocal note was sung. The constructor keeps only the voice samples inside the
 * note's accuracy interval. accuracy() narrows them to the note's start-to-end span and runs
 * start, hold, tone and hit checks with the local hit-note difficulty. Every call also stores its
 * result in the settings object.
 */
package ru.sollenix.drabetia.sound;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.domain.userdata.VbNoteAccuracy;
import ru.sollenix.drabetia.utils.AndroidHitNoteDifficulty;
import ru.sollenix.drabetia.utils.AndroidHitNoteDifficultyManager;

public class VbNoteResult implements Serializable {

    private VbNote note;
    private List<VbVoice> voiceNotePart;
    private LessonCalcResultSettings settings;

    public VbNoteResult(VbNote note, List<VbVoice> voiceList, LessonCalcResultSettings settings) {
        this.note = note;
        this.settings = settings;
        this.voiceNotePart = partInAccuracyInterval(voiceList);
    }

    private List<VbVoice> partInAccuracyInterval(List<VbVoice> voiceList) {
        // A null voice list is treated as empty.
        return Stream.ofNullable(Optional.ofNullable(voiceList).orElse(Collections.emptyList()))
                .filter(v -> note.isInAccuracyInterval(v.ms()))
                .toList();
    }

    public VbNoteAccuracy accuracy() {

        List<VbVoice> noteVoices = Stream.ofNullable(voiceNotePart)
                .filter(v -> v.ms() >= note.startMs() && v.ms() <= note.startMs() + note.durationMs())
                .toList();

        // With no samples inside the note, every flag is false, and that result is still stored in
        // settings.
        if (noteVoices.isEmpty()) {
            VbNoteAccuracy noSoundAccuracy = new VbNoteAccuracy(false, false,
                    false, false, false);
            settings.setAccuracy(noSoundAccuracy);
            return noSoundAccuracy;
        }

        final AndroidHitNoteDifficulty difficulty = AndroidHitNoteDifficultyManager.INSTANCE.getLocalAndroidHitNoteDifficulty();
        final long startDelayMs = difficulty.getStartMs();
        final double durationPercent = difficulty.getDurationPercent();
        final double hitNotePercent = difficulty.getHitPercent();
        final long shortNotesMs = difficulty.getShortNotesMs();
        final float freqPercent = (float) difficulty.getFreqPercent();
        final boolean shortNote = note.isShortNote(shortNotesMs);
        // A note that counts as short under the difficulty's short-note length passes the start,
        // duration and hit checks automatically. The tone check runs for every note.
        final boolean startPerfect = shortNote || note.isStartNote(startDelayMs, noteVoices);
        final boolean durationPerfect = shortNote || note.isHoldingNote(durationPercent, noteVoices);
        final boolean tonePerfect = note.isVoiceInTone(settings.singNoteFreqSimplicity(), freqPercent, noteVoices);
        final boolean hitPerfect = shortNote || note.isHitPercent(settings.singNoteFreqSimplicity(), freqPercent, noteVoices, hitNotePercent);
        // Constructor order is duration, tone, start, short, hit, which differs from the order the
        // flags were computed above.
        VbNoteAccuracy accuracy = new VbNoteAccuracy(durationPerfect, tonePerfect, startPerfect,
                shortNote, hitPerfect);

        settings.setAccuracy(accuracy);

        return accuracy;
    }

    public VbNote getNote() {
        return note;
    }
}
