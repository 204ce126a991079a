// Stand-in for TarsosDSP's be.tarsos.dsp.io.android.AndroidAudioInputStream (not served by the
// registry): written fresh, it reads PCM bytes from an android.media.AudioRecord.
package be.tarsos.dsp.io.android;

import android.media.AudioRecord;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

/**
 * PCM bytes from an AudioRecord. Recording starts at the first read, and close() stops and
 * releases the recorder.
 */
public class AndroidAudioInputStream implements TarsosDSPAudioInputStream {

    private final AudioRecord audioRecord;
    private final TarsosDSPAudioFormat format;

    public AndroidAudioInputStream(AudioRecord audioRecord, TarsosDSPAudioFormat format) {
        this.audioRecord = audioRecord;
        this.format = format;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            return -1;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.startRecording();
        }
        final int read = audioRecord.read(b, off, len);
        // AudioRecord reports errors as negative codes; they end the stream.
        return read < 0 ? -1 : read;
    }

    @Override
    public void close() {
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        audioRecord.release();
    }

    @Override
    public TarsosDSPAudioFormat getFormat() {
        return format;
    }
}
