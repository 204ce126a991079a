package ru.sollenix.drabetia.sound.tarsos;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.android.AndroidAudioInputStream;

/**
 * Reads 16-bit mono PCM from the default microphone like TarsosDSP's AudioDispatcherFactory, but
 * accepts blocks smaller than the recorder's minimum buffer: the recorder gets a buffer at least
 * that large, while the dispatcher still hands on blocks of audioBufferSize samples. Small blocks
 * mean pitch is known sooner.
 */
public class BufferSizeNoLimitAudioDispatcherFactory {

    /**
     * @throws IllegalArgumentException when the device doesn't record at this rate
     */
    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int audioBufferSize, int bufferOverlap) {
        int minBufferBytes = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferBytes <= 0) {
            throw new IllegalArgumentException("Recording at " + sampleRate + " Hz is not supported");
        }
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(audioBufferSize * 2, minBufferBytes));
        TarsosDSPAudioFormat format = new TarsosDSPAudioFormat(sampleRate, 16, 1, true, false);
        audioRecord.startRecording();
        return new AudioDispatcher(new AndroidAudioInputStream(audioRecord, format), audioBufferSize, bufferOverlap);
    }
}
