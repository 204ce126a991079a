// Stand-in for TarsosDSP's be.tarsos.dsp.pitch.PitchDetectionResult (not served by the registry):
// written fresh from the app's callers.
package be.tarsos.dsp.pitch;

/**
 * The pitch found in one block: its frequency in Hz, or -1 when the block has none.
 */
public class PitchDetectionResult {

    private final float pitch;
    private final float probability;

    public PitchDetectionResult(float pitch, float probability) {
        this.pitch = pitch;
        this.probability = probability;
    }

    /**
     * Frequency in Hz, -1 when no pitch was found.
     */
    public float getPitch() {
        return pitch;
    }

    /**
     * How periodic the block is, from 0 to 1.
     */
    public float getProbability() {
        return probability;
    }

    public boolean isPitched() {
        return pitch > 0;
    }
}
