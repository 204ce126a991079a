// Stand-in for TarsosDSP's be.tarsos.dsp.pitch.PitchDetectionHandler (not served by the registry):
// written fresh from the app's callers.
package be.tarsos.dsp.pitch;

import be.tarsos.dsp.AudioEvent;

/**
 * Receives the pitch of every block a PitchProcessor sees.
 */
public interface PitchDetectionHandler {

    void handlePitch(PitchDetectionResult pitchDetectionResult, AudioEvent audioEvent);
}
