package ru.sollenix.drabetia.view.eventbus;

/**
 * The user changed the level, in dB, below which the microphone hears silence.
 */
public class MicrophoneSensitivityChangedEvent {
    private final double microphoneSensitivity;

    public MicrophoneSensitivityChangedEvent(double microphoneSensitivity) {
        this.microphoneSensitivity = microphoneSensitivity;
    }

    public double getMicrophoneSensitivity() {
        return microphoneSensitivity;
    }
}
