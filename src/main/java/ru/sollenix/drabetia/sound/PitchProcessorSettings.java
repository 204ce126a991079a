package ru.sollenix.drabetia.sound;

import be.tarsos.dsp.pitch.PitchProcessor;

/**
 * The pitch detector's sample rate, buffer size and algorithm (YIN unless another is named).
 */
public class PitchProcessorSettings {
    private final PitchProcessor.PitchEstimationAlgorithm algorithm;
    private final int sampleRate;
    private final int audioBufferSize;

    public PitchProcessorSettings(int sampleRate, int audioBufferSize) {
        this(PitchProcessor.PitchEstimationAlgorithm.YIN, sampleRate, audioBufferSize);
    }

    public PitchProcessorSettings(PitchProcessor.PitchEstimationAlgorithm algorithm, int sampleRate, int audioBufferSize) {
        this.algorithm = algorithm;
        this.sampleRate = sampleRate;
        this.audioBufferSize = audioBufferSize;
    }

    public int sampleRate() {
        return sampleRate;
    }

    public int audioBufferSize() {
        return audioBufferSize;
    }

    public PitchProcessor.PitchEstimationAlgorithm pitchEstimationAlgorithm() {
        return algorithm;
    }

    public String pitchEstimationAlgorithmName() {
        return algorithm.name();
    }

    /**
     * Buffers per second: the higher, the sooner a pitch is known. 44100 Hz with 2048-sample
     * buffers gives about 21.5.
     */
    public double latencyBenchmark() {
        return (double) sampleRate / audioBufferSize;
    }
}
