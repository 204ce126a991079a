// Stand-in for TarsosDSP's be.tarsos.dsp.AudioEvent (not served by the registry): written fresh
// from the app's callers.
package be.tarsos.dsp;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;

/**
 * One block of audio as it passes a dispatcher's processors: the raw PCM bytes and the same
 * samples as floats in [-1, 1).
 */
public class AudioEvent {

    private final TarsosDSPAudioFormat format;
    private final float[] floatBuffer;
    private final byte[] byteBuffer;
    private double timeStamp;

    public AudioEvent(TarsosDSPAudioFormat format, float[] floatBuffer, byte[] byteBuffer) {
        this.format = format;
        this.floatBuffer = floatBuffer;
        this.byteBuffer = byteBuffer;
    }

    public float[] getFloatBuffer() {
        return floatBuffer;
    }

    /**
     * The block's raw PCM bytes (16-bit, in the stream's byte order).
     */
    public byte[] getByteBuffer() {
        return byteBuffer;
    }

    public float getSampleRate() {
        return format.getSampleRate();
    }

    public int getBufferSize() {
        return floatBuffer.length;
    }

    /**
     * Start of the block, in seconds from the start of the stream.
     */
    public double getTimeStamp() {
        return timeStamp;
    }

    void setTimeStamp(double timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Root mean square of the block's samples.
     */
    public double getRMS() {
        double sum = 0;
        for (float sample : floatBuffer) {
            sum += sample * sample;
        }
        return Math.sqrt(sum / floatBuffer.length);
    }

    /**
     * Level of the block in dB relative to full scale: 0 for a full-scale square wave, about -3 for
     * a full-scale sine, negative infinity for digital silence.
     */
    public double getdBSPL() {
        return 20.0 * Math.log10(getRMS());
    }

    /**
     * True when the block's level is below the threshold (in dB, as getdBSPL).
     */
    public boolean isSilence(double silenceThreshold) {
        return getdBSPL() < silenceThreshold;
    }
}
