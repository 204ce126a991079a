package ru.sollenix.drabetia.sound;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * The smallest buffer that still holds two periods of the lowest note to detect, which pitch
 * detection needs. Sizes are powers of two, as the FFT-based detectors require.
 */
public class MinBufferSize {
    private final int maxBufferSize;
    private final int sampleRate;

    public MinBufferSize(int maxBufferSize, int sampleRate) {
        this.maxBufferSize = maxBufferSize;
        this.sampleRate = sampleRate;
    }

    /**
     * The needed size, but no more than the maximum.
     */
    public int minBufferSizeMaxValue(NoteSign lowestNote) {
        return Math.min(needed(lowestNote), maxBufferSize);
    }

    /**
     * The needed size; throws IllegalStateException when it exceeds the maximum. For example, C_2
     * (65.4 Hz) at 44100 Hz needs 1349 samples, so 2048.
     */
    public int minBufferSize(NoteSign lowestNote) {
        int needed = needed(lowestNote);
        if (needed > maxBufferSize) {
            throw new IllegalStateException("Buffer of " + needed + " samples needed for "
                    + lowestNote.fullName() + " at " + sampleRate + " Hz, more than " + maxBufferSize);
        }
        return needed;
    }

    private int needed(NoteSign lowestNote) {
        double samples = 2 * sampleRate / lowestNote.frequency();
        int size = 1;
        while (size < samples) size *= 2;
        return size;
    }
}
