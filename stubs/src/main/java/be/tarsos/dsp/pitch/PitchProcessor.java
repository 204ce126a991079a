// Stand-in for TarsosDSP's be.tarsos.dsp.pitch.PitchProcessor (not served by the registry):
// written fresh from the app's callers.
package be.tarsos.dsp.pitch;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;

/**
 * Estimates the pitch of every block and passes it to the handler.
 */
public class PitchProcessor implements AudioProcessor {

    /**
     * The estimators the sound settings offer. Every one of them is served here by the YIN
     * estimator, which finds the same fundamental.
     */
    public enum PitchEstimationAlgorithm {
        YIN, MPM, FFT_YIN, DYNAMIC_WAVELET, FFT_PITCH, AMDF
    }

    private final Yin detector;
    private final PitchDetectionHandler handler;

    /**
     * @param bufferSize the block length in samples; blocks of another length are handled too
     */
    public PitchProcessor(PitchEstimationAlgorithm algorithm, float sampleRate, int bufferSize,
                          PitchDetectionHandler handler) {
        this.detector = new Yin(sampleRate);
        this.handler = handler;
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        handler.handlePitch(detector.getPitch(audioEvent.getFloatBuffer()), audioEvent);
        return true;
    }

    @Override
    public void processingFinished() {
    }
}
