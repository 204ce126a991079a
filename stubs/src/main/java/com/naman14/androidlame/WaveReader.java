// Stand-in for the androidlame library's com.naman14.androidlame.WaveReader (not served by the
// registry): written fresh from the app's callers.
package com.naman14.androidlame;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the 16-bit PCM samples of a RIFF/WAVE file, such as the recordings the game writes (a
 * 44-byte header followed by the data). Chunks other than "fmt " and "data" are skipped.
 */
public class WaveReader {

    private static final int FORMAT_PCM = 1;
    private static final int FORMAT_EXTENSIBLE = 0xFFFE;

    private final File file;
    private InputStream in;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    private long dataRemaining;

    public WaveReader(File file) {
        this.file = file;
    }

    public void openWave() throws IOException {
        in = new BufferedInputStream(new FileInputStream(file));
        String riff = readId();
        readInt();
        if (!"RIFF".equals(riff) || !"WAVE".equals(readId())) {
            closeWaveFile();
            throw new IOException(file + " is not a WAVE file");
        }
        boolean formatRead = false;
        while (true) {
            String id;
            long size;
            try {
                id = readId();
                size = readInt() & 0xFFFFFFFFL;
            } catch (EOFException e) {
                closeWaveFile();
                throw new IOException(file + " has no data chunk");
            }
            if ("fmt ".equals(id)) {
                int format = readShort();
                channels = readShort();
                sampleRate = readInt();
                readInt();
                readShort();
                bitsPerSample = readShort();
                skip(size - 16 + (size & 1));
                if ((format != FORMAT_PCM && format != FORMAT_EXTENSIBLE) || bitsPerSample != 16) {
                    closeWaveFile();
                    throw new IOException(file + ": only 16-bit PCM is read");
                }
                formatRead = true;
            } else if ("data".equals(id)) {
                if (!formatRead) {
                    closeWaveFile();
                    throw new IOException(file + ": data before format");
                }
                // A writer that streams may leave the length 0; then the data runs to the end.
                dataRemaining = size == 0 ? Long.MAX_VALUE : size;
                return;
            } else {
                skip(size + (size & 1));
            }
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getPcmFormat() {
        return bitsPerSample;
    }

    /**
     * Reads up to numSamples samples, channels interleaved as in the file. Returns the number read,
     * 0 at the end of the data.
     */
    public int read(short[] dst, int numSamples) throws IOException {
        int count = 0;
        while (count < numSamples && dataRemaining >= 2) {
            int sample = readSample();
            if (sample == Integer.MIN_VALUE) {
                break;
            }
            dst[count++] = (short) sample;
        }
        return count;
    }

    /**
     * Reads up to numSamples frames into left and right (a mono file fills both with the same
     * samples). Returns the number of frames read, 0 at the end of the data.
     */
    public int read(short[] left, short[] right, int numSamples) throws IOException {
        int count = 0;
        while (count < numSamples && dataRemaining >= 2L * channels) {
            int first = readSample();
            int second = channels > 1 ? readSample() : first;
            if (first == Integer.MIN_VALUE || second == Integer.MIN_VALUE) {
                break;
            }
            for (int extra = 2; extra < channels; extra++) {
                readSample();
            }
            left[count] = (short) first;
            right[count] = (short) second;
            count++;
        }
        return count;
    }

    public void closeWaveFile() throws IOException {
        if (in != null) {
            in.close();
            in = null;
        }
    }

    /**
     * The next little-endian sample, or Integer.MIN_VALUE at the end of the file.
     */
    private int readSample() throws IOException {
        int low = in.read();
        int high = in.read();
        if (high < 0) {
            dataRemaining = 0;
            return Integer.MIN_VALUE;
        }
        dataRemaining -= 2;
        return (short) ((high << 8) | low);
    }

    private String readId() throws IOException {
        byte[] id = new byte[4];
        for (int i = 0; i < 4; i++) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            id[i] = (byte) b;
        }
        return new String(id, "US-ASCII");
    }

    private int readInt() throws IOException {
        return readShort() | (readShort() << 16);
    }

    private int readShort() throws IOException {
        int low = in.read();
        int high = in.read();
        if (high < 0) {
            throw new EOFException();
        }
        return low | (high << 8);
    }

    private void skip(long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                throw new EOFException();
            }
            count -= skipped;
        }
    }
}
