package ru.sollenix.drabetia.sound;

/**
 * How the microphone is read: samples per second, samples per buffer, and how many samples each
 * buffer shares with the one before it.
 */
public class AudioDispatcherSettings {
    private final int sampleRate;
    private final int audioBufferSize;
    private final int bufferOverlap;

    public AudioDispatcherSettings(int sampleRate, int audioBufferSize, int bufferOverlap) {
        this.sampleRate = sampleRate;
        this.audioBufferSize = audioBufferSize;
        this.bufferOverlap = bufferOverlap;
    }

    public int sampleRate() {
        return sampleRate;
    }

    public int audioBufferSize() {
        return audioBufferSize;
    }

    public int bufferOverlap() {
        return bufferOverlap;
    }
}
