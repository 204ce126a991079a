// Stand-in for TarsosDSP's be.tarsos.dsp.writer.WaveHeader (not served by the registry): written
// fresh from the app's callers.
package be.tarsos.dsp.writer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The 44-byte RIFF/WAVE header of a PCM file: the RIFF chunk, a 16-byte "fmt " chunk and the
 * "data" chunk's id and length. All numbers are little-endian.
 */
public class WaveHeader {

    public static final short FORMAT_PCM = 1;
    public static final int HEADER_LENGTH = 44;

    private final short format;
    private final short numChannels;
    private final int sampleRate;
    private final short bitsPerSample;
    private final int numBytes;

    /**
     * @param numBytes length of the sample data that follows the header
     */
    public WaveHeader(short format, short numChannels, int sampleRate, short bitsPerSample, int numBytes) {
        this.format = format;
        this.numChannels = numChannels;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.numBytes = numBytes;
    }

    /**
     * Writes the header and returns the number of bytes written (44).
     */
    public int write(OutputStream out) throws IOException {
        final int blockAlign = numChannels * bitsPerSample / 8;
        out.write(new byte[]{'R', 'I', 'F', 'F'});
        writeInt(out, 36 + numBytes);
        out.write(new byte[]{'W', 'A', 'V', 'E'});
        out.write(new byte[]{'f', 'm', 't', ' '});
        writeInt(out, 16);
        writeShort(out, format);
        writeShort(out, numChannels);
        writeInt(out, sampleRate);
        writeInt(out, sampleRate * blockAlign);
        writeShort(out, blockAlign);
        writeShort(out, bitsPerSample);
        out.write(new byte[]{'d', 'a', 't', 'a'});
        writeInt(out, numBytes);
        return HEADER_LENGTH;
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
    }
}
