package ru.sollenix.drabetia.sound;

import be.tarsos.dsp.pitch.PitchProcessor;

/**
 * Everything the microphone side needs: how to read it, how to detect pitch, and the level in dB
 * below which sound counts as silence.
 */
public class AudioSettings {
    private final AudioDispatcherSettings audioDispatcherSettings;
    private final PitchProcessorSettings pitchProcessorSettings;
    private double dbLevel;

    public AudioSettings(PitchProcessorSettings pitchProcessorSettings, int bufferOverlap, double dbLevel) {
        this.pitchProcessorSettings = pitchProcessorSettings;
        this.audioDispatcherSettings = new AudioDispatcherSettings(pitchProcessorSettings.sampleRate(),
                pitchProcessorSettings.audioBufferSize(), bufferOverlap);
        this.dbLevel = dbLevel;
    }

    /**
     * algorithmName is a PitchEstimationAlgorithm name such as "YIN" or "MPM".
     */
    public static AudioSettings fromSettings(String algorithmName, Double dbLevel, Integer sampleRate, Integer bufferSize, Integer bufferOverlap) {
        PitchProcessor.PitchEstimationAlgorithm algorithm = PitchProcessor.PitchEstimationAlgorithm.valueOf(algorithmName);
        return new AudioSettings(new PitchProcessorSettings(algorithm, sampleRate, bufferSize), bufferOverlap, dbLevel);
    }

    public AudioDispatcherSettings getAudioDispatcherSettings() {
        return audioDispatcherSettings;
    }

    public PitchProcessorSettings getPitchProcessorSettings() {
        return pitchProcessorSettings;
    }

    public double dbLevel() {
        return dbLevel;
    }

    public void setDbLevel(double dbLevel) {
        this.dbLevel = dbLevel;
    }

    /**
     * How long one buffer takes to fill, which is how late its pitch is reported: 2048 samples at
     * 44100 Hz give 46 ms.
     */
    public long bufferSizeDelayMs() {
        return audioDispatcherSettings.audioBufferSize() * 1000L / audioDispatcherSettings.sampleRate();
    }
}
