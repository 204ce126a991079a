/*
 * Converts a WAV file to MP3 on a background task and reports start, finish and failure to a
 * listener on the UI thread. startEncode creates an EncodeTask whose doInBackground calls encode.
 * encode posts start, opens the wave input, and builds an encoder that matches the source's sample
 * rate and channel count. It then opens the output and loops read, encode and write until the
 * reader runs dry, and finally flushes the encoder and closes everything. The reader and output
 * stream are held in fields so that closeWave and the cleanup paths can reach them.
 */
package ru.sollenix.drabetia.repository;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.naman14.androidlame.WaveReader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import ru.sollenix.drabetia.utils.HelperFileManager;

public class LibLAMERepository {

    /**
     * One size is used for the buffered output stream, for each per-channel sample array (8192
     * shorts) and for the MP3 byte buffer.
     */
    private static final int OUTPUT_STREAM_BUFFER = 8192;
    private WaveReader waveReader;
    private BufferedOutputStream outputStream;

    /**
     * May be null; start, finish and fail each check it before calling.
     */
    private LibLAMEInterface libLAMEInterface;
    /**
     * Used to post listener callbacks to the UI thread; most call sites skip the callback when it
     * is null.
     */
    private Activity activity;

    public LibLAMERepository(LibLAMEInterface libLAMEInterface, Activity activity) {

        this.libLAMEInterface = libLAMEInterface;
        this.activity = activity;
    }

    private void start() {
        if (libLAMEInterface != null) {
            libLAMEInterface.start();
        }
    }

    private void finish() {
        if (libLAMEInterface != null) {
            libLAMEInterface.finish();
        }
    }


    private void fail() {
        if (libLAMEInterface != null) {
            libLAMEInterface.fail();
        }
    }

    /**
     * Logs and swallows the IOException so that the cleanup after it still closes the encoder.
     */
    private void closeWave() {
        try {
            waveReader.closeWaveFile();
        } catch (IOException ex) {
            Log.e(LibLAMERepository.class.getSimpleName(), String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Runs on the AsyncTask worker thread, so every listener callback is posted to the UI thread
     * rather than called directly.
     */
    private void encode(String pcmFilePath, String outputPath){

        if (activity != null) {
            activity.runOnUiThread(() -> start());
        }

        File inputFile = new File(pcmFilePath);

        waveReader = new WaveReader(inputFile);
        try {
            waveReader.openWave();
        } catch (IOException ex) {
            if (activity != null) {
                activity.runOnUiThread(() -> fail());
            }
            Log.e(LibLAMERepository.class.getSimpleName(), ex.getMessage());
            // Returns before the encoder or output exist, so there is nothing more to release
            // here.
            return;
        }

        // Input and output sample rates are the same, so no resampling is asked for; output uses
        // 128 kbps at quality 5.
        AndroidLame androidLame = new LameBuilder()
                .setInSampleRate(waveReader.getSampleRate())
                .setOutChannels(waveReader.getChannels())
                .setOutBitrate(128)
                .setOutSampleRate(waveReader.getSampleRate())
                .setQuality(5)
                .build();

        OutputStream outputStream= HelperFileManager.getOutputStream(outputPath);

        // A null stream means the output could not be opened; the wave reader and encoder are
        // released before returning.
        if (outputStream == null) {
            if (activity != null) {
                activity.runOnUiThread(() -> fail());
            }
            closeWave();
            androidLame.close();
            return;
        }

        this.outputStream = new BufferedOutputStream(outputStream, OUTPUT_STREAM_BUFFER);

        short[] buffer_l = new short[OUTPUT_STREAM_BUFFER];
        short[] buffer_r = new short[OUTPUT_STREAM_BUFFER];

        byte[] mp3buffer = new byte[OUTPUT_STREAM_BUFFER];

        int bytesRead = 0;
        int bytesWritten;

        int channels = waveReader.getChannels();

        boolean running = true;
        // Each pass reads up to 8192 samples per channel, and a non-positive read ends the loop on
        // the next check below.
        while (running) {
            try {
                if(channels == 2){
                    // For stereo, left and right go into separate arrays, and bytesRead is passed
                    // on as the per-channel sample count.
                    bytesRead = waveReader.read(buffer_l, buffer_r, OUTPUT_STREAM_BUFFER);
                    if(bytesRead > 0){
                        bytesWritten = androidLame.encode(buffer_l, buffer_r, bytesRead, mp3buffer);
                        if(bytesWritten > 0){
                            try {
                                this.outputStream.write(mp3buffer, 0, bytesWritten);
                            }catch (IOException ex){
                                Log.e(LibLAMERepository.class.getSimpleName(), ex.getMessage());
                                // Rethrown so that the outer catch does the shared cleanup and
                                // reports the failure.
                                throw ex;
                            }
                        }
                    }
                }else{
                    bytesRead = waveReader.read(buffer_l, OUTPUT_STREAM_BUFFER);
                    if(bytesRead > 0){
                        // For mono, the one buffer is passed as both left and right channels.
                        bytesWritten = androidLame.encode(buffer_l, buffer_l, bytesRead, mp3buffer);
                        if(bytesWritten > 0){
                            try {
                                this.outputStream.write(mp3buffer, 0, bytesWritten);
                            }catch (IOException ex){
                                Log.e(LibLAMERepository.class.getSimpleName(), ex.getMessage());
                                throw ex;
                            }
                        }
                    }
                }
            } catch (IOException ex) {
                activity.runOnUiThread(() -> fail());
                Log.e(LibLAMERepository.class.getSimpleName(), ex.getMessage());
                try {
                    this.outputStream.close();
                } catch (IOException closeEx) {
                    Log.e(LibLAMERepository.class.getSimpleName(), String.valueOf(closeEx.getMessage()));
                }
                closeWave();
                androidLame.close();
                return;
            }

            // At end of input, flush emits the frames the encoder still holds; they must be
            // written before the stream is closed.
            if(bytesRead <= 0){
                running = false;
                bytesWritten = androidLame.flush(mp3buffer);
                try {
                    if(bytesWritten > 0){
                        this.outputStream.write(mp3buffer, 0, bytesWritten);
                    }
                    this.outputStream.close();

                    if (activity != null) {
                        // finish is posted only after the final write and close succeed; an
                        // IOException there posts fail instead.
                        activity.runOnUiThread(() -> finish());
                    }

                } catch (IOException ex) {
                    activity.runOnUiThread(() -> fail());
                    Log.e(LibLAMERepository.class.getSimpleName(), ex.getMessage());
                }
                closeWave();
                androidLame.close();
            }

        }
    }

    /**
     * Each EncodeTask keeps its own copy of the paths to read when it runs.
     */
    public void startEncode(String pcmFilePath, String outputPath){

        // Each call starts a separate AsyncTask, so several encodes can be queued.
        new EncodeTask(pcmFilePath, outputPath).execute();
    }

    private class EncodeTask extends AsyncTask<Void, Void, Void> {
        private final String inputPath;
        private final String outputPath;

        EncodeTask(String inputPath, String outputPath) {
            this.inputPath = inputPath;
            this.outputPath = outputPath;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            encode(inputPath, outputPath);

            return null;
        }
    }

    public interface LibLAMEInterface {
        void start();

        void finish();

        void progress();

        void fail();
    }

}
