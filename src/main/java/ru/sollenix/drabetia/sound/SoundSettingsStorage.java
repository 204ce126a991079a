/*
 * Loads and saves AudioSettings in one preferences file, and whether the sample-rate key exists
 * decides between stored values and defaults taken from the device. Defaults are rebuilt on every
 * call and never written back, so they follow the device until putAudioSettings stores a set.
 */
package ru.sollenix.drabetia.sound;

import android.content.Context;
import android.content.SharedPreferences;

import ru.sollenix.drabetia.domain.C;

/**
 * Keeps the microphone settings in the "SOUND_SETTINGS" preferences. Until some are saved, the
 * device's own sample rate with the smallest buffer that fits the lowest note is used, overlapping
 * by half a buffer.
 */
public class SoundSettingsStorage {
    private static final String PREFS = "SOUND_SETTINGS";
    private static final String ALGORITHM = "AUDIO_ALGORITHM";
    private static final String DB_LEVEL = "AUDIO_DB_LEVEL";
    private static final String SAMPLE_RATE = "AUDIO_SAMPLE_RATE";
    private static final String BUFFER_SIZE = "AUDIO_BUFFER_SIZE";
    private static final String BUFFER_OVERLAP = "AUDIO_BUFFER_OVERLAP";

    private final Context context;
    private final SharedPreferences preferences;

    public SoundSettingsStorage(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public AudioSettings getAudioSettings() {
        // Only SAMPLE_RATE is tested because putAudioSettings writes all five keys in one edit.
        if (!preferences.contains(SAMPLE_RATE)) {
            int systemSampleRate = new SystemSampleRateAndBufferSizes(context).invoke().getSampleRate();
            PitchProcessorSettings pitchSettings = new NewAlgMaxSampleRateMinBufferSize(systemSampleRate).audioSettings();
            // Overlap is half the buffer, so 2048 samples overlap by 1024.
            return new AudioSettings(pitchSettings, pitchSettings.audioBufferSize() / 2,
                    C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT);
        }
        // A stored algorithm name that is not a PitchEstimationAlgorithm constant makes valueOf
        // throw IllegalArgumentException; the 0 fallbacks only matter if a key other than
        // SAMPLE_RATE is missing.
        return AudioSettings.fromSettings(
                preferences.getString(ALGORITHM, "YIN"),
                (double) preferences.getFloat(DB_LEVEL, C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT),
                preferences.getInt(SAMPLE_RATE, 0),
                preferences.getInt(BUFFER_SIZE, 0),
                preferences.getInt(BUFFER_OVERLAP, 0));
    }

    public void putAudioSettings(AudioSettings audioSettings) {
        // The dB level is narrowed to float for storage; apply() updates the in-memory values at
        // once and writes to disk in the background.
        preferences.edit()
                .putString(ALGORITHM, audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithmName())
                .putFloat(DB_LEVEL, (float) audioSettings.dbLevel())
                .putInt(SAMPLE_RATE, audioSettings.getAudioDispatcherSettings().sampleRate())
                .putInt(BUFFER_SIZE, audioSettings.getAudioDispatcherSettings().audioBufferSize())
                .putInt(BUFFER_OVERLAP, audioSettings.getAudioDispatcherSettings().bufferOverlap())
                .apply();
    }
}
