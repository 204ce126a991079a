// Stand-in for TarsosDSP's be.tarsos.dsp.io.TarsosDSPAudioFormat (not served by the registry):
// written fresh from the app's callers, a plain holder of a PCM stream's format.
package be.tarsos.dsp.io;

/**
 * Format of a linear PCM stream: sample rate, sample size, channel count, sign and byte order.
 */
public class TarsosDSPAudioFormat {

    private final float sampleRate;
    private final int sampleSizeInBits;
    private final int channels;
    private final boolean signed;
    private final boolean bigEndian;

    public TarsosDSPAudioFormat(float sampleRate, int sampleSizeInBits, int channels, boolean signed, boolean bigEndian) {
        this.sampleRate = sampleRate;
        this.sampleSizeInBits = sampleSizeInBits;
        this.channels = channels;
        this.signed = signed;
        this.bigEndian = bigEndian;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public int getSampleSizeInBits() {
        return sampleSizeInBits;
    }

    public int getChannels() {
        return channels;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isBigEndian() {
        return bigEndian;
    }

    /**
     * Bytes taken by one sample of every channel.
     */
    public int getFrameSize() {
        return (sampleSizeInBits + 7) / 8 * channels;
    }
}
