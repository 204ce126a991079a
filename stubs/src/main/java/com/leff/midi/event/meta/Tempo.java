// Stand-in for android-midi-lib's com.leff.midi.event.meta.Tempo (not served by the registry):
// written fresh for the callers that turn ticks into milliseconds.
package com.leff.midi.event.meta;

/**
 * Set tempo: microseconds per quarter note (MPQN) from this tick on.
 */
public class Tempo extends MetaEvent {

    public static final int DEFAULT_MPQN = 500_000;
    public static final float DEFAULT_BPM = 120;

    private int mpqn;

    public Tempo(long tick, int mpqn) {
        super(tick, TEMPO);
        this.mpqn = mpqn;
    }

    public int getMpqn() {
        return mpqn;
    }

    public void setMpqn(int mpqn) {
        this.mpqn = mpqn;
    }

    /**
     * Quarter notes per minute.
     */
    public float getBpm() {
        return 60_000_000f / mpqn;
    }

    public void setBpm(float bpm) {
        mpqn = Math.round(60_000_000f / bpm);
    }

    @Override
    protected byte[] getData() {
        return new byte[]{(byte) (mpqn >> 16), (byte) (mpqn >> 8), (byte) mpqn};
    }
}
