// Stand-in for TarsosDSP's be.tarsos.dsp.io.android.AudioDispatcherFactory (not served by the
// registry): written fresh from the app's callers.
package be.tarsos.dsp.io.android;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;

/**
 * Builds dispatchers that read 16-bit mono PCM from the default microphone.
 */
public class AudioDispatcherFactory {

    private AudioDispatcherFactory() {
    }

    /**
     * @param sampleRate      in Hz
     * @param audioBufferSize block length in samples
     * @param bufferOverlap   samples each block shares with the one before it
     * @throws IllegalArgumentException when the platform doesn't record at this rate, or when the
     *                                  block is smaller than the recorder's minimum buffer
     */
    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int audioBufferSize, int bufferOverlap) {
        final int minBufferBytes = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferBytes <= 0) {
            throw new IllegalArgumentException("Recording at " + sampleRate + " Hz is not supported");
        }
        final int minBufferSamples = minBufferBytes / 2;
        if (audioBufferSize < minBufferSamples) {
            throw new IllegalArgumentException("Buffer size too small: " + audioBufferSize
                    + " samples, at least " + minBufferSamples + " needed");
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, audioBufferSize * 2);
        TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(sampleRate, 16, 1, true, false);
        return new AudioDispatcher(new AndroidAudioInputStream(audioRecord, format), audioBufferSize, bufferOverlap);
    }
}
