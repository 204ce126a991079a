package ru.sollenix.drabetia.utils;

import java.util.List;

import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.sound.LessonCalcResultSettings;
import ru.sollenix.drabetia.sound.VbVoice;

/**
 * Tells whether a note has been hit in tone, with the tolerances of the current exercise and the
 * hit-note difficulty (read once, when the settings are given).
 */
public class VbNoteSuccessManager {
    private static final VbNoteSuccessManager instance = new VbNoteSuccessManager();

    private LessonCalcResultSettings settings = LessonCalcResultSettings.defaultInstance();
    private float freqPercent = (float) new AndroidHitNoteDifficulty(250, 0.35, 0.65, 0.5, 100).getFreqPercent();

    public static VbNoteSuccessManager getInstance() {
        return instance;
    }

    public void setSettings(LessonCalcResultSettings settings) {
        this.settings = settings;
        this.freqPercent = (float) AndroidHitNoteDifficultyManager.INSTANCE.getLocalAndroidHitNoteDifficulty().getFreqPercent();
    }

    /**
     * True when some sample sung during the note, both ends included, is close enough to it.
     */
    public boolean isContainsNote(VbNote note, List<VbVoice> voices) {
        if (voices == null) return false;
        for (VbVoice voice : voices) {
            if (voice.ms() >= note.startMs() && voice.ms() <= note.endMsInclusive()
                    && note.sign().isCloseEnough(voice.pitchInHz(), freqPercent, settings.singNoteFreqSimplicity())) {
                return true;
            }
        }
        return false;
    }
}
