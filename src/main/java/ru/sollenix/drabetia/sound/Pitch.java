package ru.sollenix.drabetia.sound;

/**
 * A pitch heard by the microphone, with the wall-clock time it was heard and its level in dB SPL.
 */
public class Pitch {
    private final float hz;
    private final long ms;
    private final float dbSpl;

    public Pitch(float hz, long ms, float dbSpl) {
        this.hz = hz;
        this.ms = ms;
        this.dbSpl = dbSpl;
    }

    public float hz() {
        return hz;
    }
}
