package ru.sollenix.drabetia.sound;

import java.io.Serializable;

/**
 * One sung pitch sample: the frequency heard and the exercise time it belongs to.
 */
public class VbVoice implements Serializable {
    private final float pitchInHz;
    private final Long ms;

    public VbVoice(float pitchInHz, Long ms) {
        this.pitchInHz = pitchInHz;
        this.ms = ms;
    }

    public Long ms() {
        return ms;
    }

    public Float pitchInHz() {
        return pitchInHz;
    }
}
