package ru.sollenix.drabetia.sound;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import be.tarsos.dsp.pitch.PitchProcessor;

/**
 * Tries the settings for real: opens the microphone with them, as the game does, and builds a
 * pitch detector for that buffer.
 */
public class PropperSoundSettingsHardCheck {
    private final int sampleRate;
    private final int bufferSize;

    public PropperSoundSettingsHardCheck(int sampleRate, int bufferSize) {
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
    }

    /**
     * True when the microphone opens and the detector accepts the buffer; the microphone is
     * released again either way.
     */
    public boolean checkWithPitchAlhorithm() {
        int minBufferBytes = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferBytes <= 0) return false;
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(bufferSize * 2, minBufferBytes));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) return false;
            new PitchProcessor(PitchProcessor.PitchEstimationAlgorithm.YIN, sampleRate, bufferSize, (result, event) -> { });
            return true;
        } catch (Exception e) {
            Log.w("SOUND_SETTINGS", "Settings rejected: " + e.getMessage(), e);
            return false;
        } finally {
            if (audioRecord != null) {
                audioRecord.release();
            }
        }
    }
}
