/*
 * Writes recorded audio into a WAV file whose header and data area are first filled with zeros and
 * then overwritten in place as audio events arrive. The constructor sizes the data area from the
 * audio format and a duration. While recording is on, process writes each event's bytes at the
 * current file pointer. rewind and reset move that pointer, and the start/stop methods switch
 * writing on and off. processingFinished has to be called last: it writes the real header at
 * offset 0 and closes the file, and after that the descriptor checks turn later writes into
 * no-ops.
 */
package ru.sollenix.drabetia.sound;

import android.util.Log;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.writer.WaveHeader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import ru.sollenix.drabetia.view.AnalyticEvents;

public class VoiceRecordWriterProcessor implements AudioProcessor {
    /**
     * Size of the PCM WAV header. The data area starts at this offset, and rewind never seeks
     * before it.
     */
    private static final int HEADER_LENGTH =  44;

    private RandomAccessFile output;
    private boolean recording;
    private TarsosDSPAudioFormat audioFormat;
    private int audioLen;
    private int bytesInMs;
    private int duration;

    VoiceRecordWriterProcessor(TarsosDSPAudioFormat audioFormat, RandomAccessFile output, int duration) {
        this.audioFormat = audioFormat;
        this.output = output;
        this.duration = duration;
        initFile(duration);
    }

    private void initFile(int duration) {
        // Bytes per millisecond, truncated to an int. For 44100 Hz, 16-bit mono this is 44100 * 16
        // * 1 / 8 / 1000 = 88.2, which becomes 88.
        bytesInMs = (int) (audioFormat.getSampleRate() * audioFormat.getSampleSizeInBits() * audioFormat.getChannels() / 8f / 1000);
        int bytesLen = bytesInMs * duration;
        try {
            // audioLen is the length of the preallocated data area. It becomes the data length in
            // the final header, whatever number of bytes process actually writes.
            audioLen = bytesLen;
            output.write(new byte[HEADER_LENGTH]);
            fillFileWithEmptyBytes(duration);
        } catch (IOException e) {
            Log.e("DRABETIA", e.getMessage(), e);
        }
    }

    /**
     * Writes duration blocks of bytesInMs zeros after the header, overwriting any earlier audio.
     * It then leaves the pointer at the start of the data area so the next write begins there.
     */
    private void fillFileWithEmptyBytes(int duration) throws IOException {
        output.seek(HEADER_LENGTH);
        for (int i = 0; i < duration; i++) {
            output.write(new byte[bytesInMs]);
        }
        output.seek(HEADER_LENGTH);
    }

    @Override
    public boolean process(AudioEvent audioEvent){
        // Bytes are written only while recording is on and the descriptor is still open. Each
        // write lands at the current pointer, so rewind and reset decide where the audio ends up.
        if (recording) {
            try {
                if (output.getFD().valid()) {
                    output.write(audioEvent.getByteBuffer());
                }
            } catch (IOException e) {
                AnalyticEvents.getInstance().exception(new Exception("Cannot record another byte array in file", e));
                Log.e("DRABETIA", e.getMessage(), e);
            }
        }
        // Always true, so later processors in the chain still receive the event.
        return true;
    }

    @Override
    public void processingFinished() {
        // The header always declares 16 bits per sample, whatever the format's sample size, and
        // uses audioLen as the data length.
        WaveHeader waveHeader = new WaveHeader(WaveHeader.FORMAT_PCM, (short) audioFormat.getChannels(),
                (int) audioFormat.getSampleRate(), (short) 16, audioLen);
        ByteArrayOutputStream headerBuffer = new ByteArrayOutputStream();

        try {
            if (!output.getFD().valid()) return;
            waveHeader.write(headerBuffer);
            // Seeking to offset 0 overwrites the zero placeholder that initFile wrote.
            output.seek(0);
            output.write(headerBuffer.toByteArray());
            output.close();
        } catch (IOException e) {
            AnalyticEvents.getInstance().exception(new Exception("Cannot finished record in file", e));
            Log.e("DRABETIA", e.getMessage(), e);
        }
    }

    void startRecording() {
        if (!recording) {
            recording = true;
        }
    }

    void stopRecording() {
        if (recording) {
            recording = false;
        }
    }

    void rewind(int initPosition, int currentPosition) {
        // pos is counted in the unit bytesInMs measures, which is milliseconds. For example, init
        // 5000 and current 3000 give pos 2000, and at 88 bytes per ms the pointer moves back
        // 176000 bytes. A negative pos moves the pointer forward.
        int pos = initPosition - currentPosition;
        try {
            long newPos = output.getFilePointer() - pos * bytesInMs;
            // Clamps the seek so a rewind past the beginning lands at the data start instead of
            // inside the header.
            if (newPos < HEADER_LENGTH) {
                output.seek(HEADER_LENGTH);
            } else {
                output.seek(newPos);
            }
        } catch (IOException e) {
            AnalyticEvents.getInstance().exception(new Exception("Cannot rewind in file", e));
            Log.e("DRABETIA", e.getMessage(), e);
        }
    }

    /**
     * Zeroes the whole data area and leaves the pointer at the data start. Does nothing once
     * processingFinished has closed the file.
     */
    public void reset() {
        try {
            if (!output.getFD().valid()) return;
            output.seek(HEADER_LENGTH);
            fillFileWithEmptyBytes(duration);
        } catch (IOException e) {
            AnalyticEvents.getInstance().exception(new Exception("Cannot reset record exercise", e));
            Log.e("DRABETIA", e.getMessage(), e);
        }
    }
}
