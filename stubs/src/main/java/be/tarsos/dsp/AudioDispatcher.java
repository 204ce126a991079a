// Stand-in for TarsosDSP's be.tarsos.dsp.AudioDispatcher (not served by the registry): written fresh
// from the app's callers.
package be.tarsos.dsp;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

/**
 * Reads 16-bit PCM from a stream in blocks of audioBufferSize samples, each block sharing its first
 * bufferOverlap samples with the end of the one before, and hands each block to the processors in
 * the order they were added. run() blocks until stop() or the end of the stream.
 */
public class AudioDispatcher implements Runnable {

    private final TarsosDSPAudioInputStream stream;
    private final TarsosDSPAudioFormat format;
    private final int audioBufferSize;
    private final int bufferOverlap;
    private final List<AudioProcessor> processors = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    public AudioDispatcher(TarsosDSPAudioInputStream stream, int audioBufferSize, int bufferOverlap) {
        if (audioBufferSize <= 0 || bufferOverlap < 0 || bufferOverlap >= audioBufferSize) {
            throw new IllegalArgumentException("Buffer size " + audioBufferSize + " with overlap " + bufferOverlap);
        }
        if (stream.getFormat().getSampleSizeInBits() != 16 || stream.getFormat().getChannels() != 1) {
            throw new IllegalArgumentException("Only 16-bit mono PCM is read");
        }
        this.stream = stream;
        this.format = stream.getFormat();
        this.audioBufferSize = audioBufferSize;
        this.bufferOverlap = bufferOverlap;
    }

    public void addAudioProcessor(AudioProcessor audioProcessor) {
        processors.add(audioProcessor);
    }

    public TarsosDSPAudioFormat getFormat() {
        return format;
    }

    @Override
    public void run() {
        final byte[] bytes = new byte[audioBufferSize * 2];
        final float[] samples = new float[audioBufferSize];
        final AudioEvent event = new AudioEvent(format, samples, bytes);
        final int keptBytes = bufferOverlap * 2;
        long samplesRead = 0;
        boolean first = true;
        try {
            while (!stopped) {
                int offset = 0;
                if (!first) {
                    System.arraycopy(bytes, bytes.length - keptBytes, bytes, 0, keptBytes);
                    offset = keptBytes;
                }
                if (!readFully(bytes, offset, bytes.length - offset) || stopped) {
                    break;
                }
                toFloats(bytes, samples);
                event.setTimeStamp((samplesRead - (first ? 0 : bufferOverlap)) / (double) format.getSampleRate());
                samplesRead += (bytes.length - offset) / 2;
                first = false;
                for (AudioProcessor processor : processors) {
                    if (!processor.process(event)) {
                        break;
                    }
                }
            }
        } finally {
            stopped = true;
            for (AudioProcessor processor : processors) {
                processor.processingFinished();
            }
            try {
                stream.close();
            } catch (IOException ignored) {
                // The stream is done with either way.
            }
        }
    }

    /**
     * Fills len bytes at off; false when the stream ends (or fails) first.
     */
    private boolean readFully(byte[] buffer, int off, int len) {
        int done = 0;
        while (done < len && !stopped) {
            int read;
            try {
                read = stream.read(buffer, off + done, len - done);
            } catch (IOException e) {
                return false;
            }
            if (read <= 0) {
                return false;
            }
            done += read;
        }
        return done == len;
    }

    private void toFloats(byte[] bytes, float[] samples) {
        final boolean bigEndian = format.isBigEndian();
        for (int i = 0; i < samples.length; i++) {
            int high = bytes[2 * i + (bigEndian ? 0 : 1)];
            int low = bytes[2 * i + (bigEndian ? 1 : 0)] & 0xFF;
            samples[i] = (short) ((high << 8) | low) / 32768f;
        }
    }

    /**
     * Ends run() after the block being read; then every processor's processingFinished is called
     * and the stream is closed.
     */
    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
