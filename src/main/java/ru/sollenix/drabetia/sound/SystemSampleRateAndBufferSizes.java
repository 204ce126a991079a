/*
 * Asks the audio service for the output sample rate; invoke() must run first, or getSampleRate()
 * returns the 44100 default.
 */
package ru.sollenix.drabetia.sound;

import android.content.Context;
import android.media.AudioManager;

/**
 * The device's native output sample rate, as AudioManager reports it; 44100 when it reports none.
 */
public class SystemSampleRateAndBufferSizes {
    private static final int DEFAULT_SAMPLE_RATE = 44100;

    private final Context context;
    private int sampleRate = DEFAULT_SAMPLE_RATE;

    public SystemSampleRateAndBufferSizes(Context context) {
        this.context = context;
    }

    public SystemSampleRateAndBufferSizes invoke() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service and an unreported property both lead to the default.
        String rate = audioManager == null ? null : audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        try {
            sampleRate = rate == null ? DEFAULT_SAMPLE_RATE : Integer.parseInt(rate);
        } catch (NumberFormatException e) {
            // A non-numeric property string also falls back to 44100.
            sampleRate = DEFAULT_SAMPLE_RATE;
        }
        // Returning this lets a caller chain invoke().getSampleRate().
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
