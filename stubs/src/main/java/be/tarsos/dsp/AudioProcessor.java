// Stand-in for TarsosDSP's be.tarsos.dsp.AudioProcessor (not served by the registry): written fresh
// from the app's callers.
package be.tarsos.dsp;

/**
 * One step of an AudioDispatcher's chain.
 */
public interface AudioProcessor {

    /**
     * Handles one block. Returning false keeps the block from the processors after this one.
     */
    boolean process(AudioEvent audioEvent);

    /**
     * Called once when the dispatcher stops or its stream ends.
     */
    void processingFinished();
}
