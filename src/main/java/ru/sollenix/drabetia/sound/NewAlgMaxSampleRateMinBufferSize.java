/*
 * Chooses the sample rate and buffer size for pitch detection. The lowest detectable note is C1
 * for two particular package names and C2 for all others. Below API 17 it tries 48 kHz and a list
 * of lower rates and keeps the one with the highest latency benchmark. From API 17 on it uses the
 * system sample rate that was passed in.
 */
package ru.sollenix.drabetia.sound;

import android.os.Build;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.music.NoteSign;

public class NewAlgMaxSampleRateMinBufferSize {
    private final NoteSign lowestNote;
    private static final int MAX_SAMPLE_RATE = 48_000;
    private static final int MAX_BUFFER_SIZE = 4096;

    private final Integer systemSampleRate;
    private final int[] firstSampleRates = {44100, 44056, 37800, 32000, 22050, 16000, 11025, 8000, 4800};

    public NewAlgMaxSampleRateMinBufferSize(Integer systemSampleRate) {
        this.systemSampleRate = systemSampleRate;
        if (!LibApp.context().getPackageName().equals("ru.sollenix.vocalrangeapp")
                && !LibApp.context().getPackageName().equals("ru.sollenix.cleversinging")) {
            lowestNote = NoteSign.C_2;
        } else {
            lowestNote = NoteSign.C_1;
        }

    }

    public PitchProcessorSettings audioSettings() {
        PitchProcessorSettings retval = null;
        // Below API 17, the 48 kHz settings are the starting candidate that the fixed rates
        // compete against.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            retval = new PitchProcessorSettings(MAX_SAMPLE_RATE,
                    new MinBufferSize(MAX_BUFFER_SIZE, MAX_SAMPLE_RATE).minBufferSizeMaxValue(lowestNote));
            for (int sampleRate : firstSampleRates) {
                PitchProcessorSettings maxFrameSizeMicresecMinBufferSize =
                        new PitchProcessorSettings(sampleRate, new MinBufferSize(MAX_BUFFER_SIZE, sampleRate).minBufferSizeMaxValue(lowestNote));
                // Replaces the current best only when the candidate's benchmark is strictly
                // higher, so on a tie the earlier rate stays.
                if (!(retval.latencyBenchmark() >= maxFrameSizeMicresecMinBufferSize.latencyBenchmark())) {
                    retval = maxFrameSizeMicresecMinBufferSize;
                }
            }
        } else {
            // From API 17 on, no search is done and the buffer is sized for the system rate only.
            retval = new PitchProcessorSettings(systemSampleRate,
                    new MinBufferSize(MAX_BUFFER_SIZE, systemSampleRate).minBufferSizeMaxValue(lowestNote));
        }
        return retval;
    }
}
