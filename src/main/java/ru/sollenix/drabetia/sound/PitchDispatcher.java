/*
 * Streams microphone audio through TarsosDSP and sends each voiced frame that is loud enough to a
 * PitchListener, as a Pitch with a timestamp and its dB SPL. In pitch-only mode, pause and reset
 * both stop the dispatcher. When a voice file opens, the class switches to record mode: a writer
 * processor also saves the audio, and pause and reset act only on the recording while the
 * microphone keeps running. start builds and launches the dispatcher at most once between stops,
 * tracked by dispatcherStarted.
 */
package ru.sollenix.drabetia.sound;

import android.util.Log;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchProcessor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

import ru.sollenix.drabetia.sound.tarsos.BufferSizeNoLimitAudioDispatcherFactory;
import ru.sollenix.drabetia.view.AnalyticEvents;

public class PitchDispatcher {

    private final PitchListener pitchListener;
    private final DbThreshold dbThreshold;
    private AudioDispatcher dispatcher;
    /**
     * Set by start and cleared by stop. It keeps start from building a second dispatcher and keeps
     * stop away from one that was never built.
     */
    private boolean dispatcherStarted = false;
    private Mode modeFlag = Mode.MODE_PITCH_ONLY;
    private RandomAccessFile voiceRecordFile;
    private VoiceRecordWriterProcessor voiceRecordWriterProcessor;
    private VoiceEchoProcessor voiceEchoProcessor;
    private final AudioSettings audioSettings;
    /**
     * Read only when the dispatcher is built. Calling setDuration after that does not reach the
     * writer that already exists.
     */
    private int duration;

    public PitchDispatcher(AudioSettings audioSettings, PitchListener pitchListener) {
        this.audioSettings = audioSettings;
        this.pitchListener = pitchListener;
        dbThreshold = new DbThreshold();
    }

    /**
     * Record mode is used only if the file opens for read-write. Otherwise the instance stays
     * pitch-only.
     */
    public PitchDispatcher(AudioSettings audioSettings, PitchListener pitchListener, File voiceRecordFile, int duration) {
        this(audioSettings, pitchListener);
        this.duration = duration;
        setVoiceRecordFile(voiceRecordFile);
    }

    public void setDuration(int durationMs) {
        this.duration = durationMs;
    }

    private void initDispatcher() {

        dispatcher = BufferSizeNoLimitAudioDispatcherFactory.fromDefaultMicrophone(audioSettings.getAudioDispatcherSettings().sampleRate(),
                audioSettings.getAudioDispatcherSettings().audioBufferSize(),
                audioSettings.getAudioDispatcherSettings().bufferOverlap());
        PitchDetectionHandler pdh = (res, e) -> {
            final float pitchInHz = res.getPitch();
            // The silence threshold comes from DbThreshold, which is given this frame's own dB
            // SPL.
            if (pitchInHz > 0 && !e.isSilence(dbThreshold.dbLevel(e.getdBSPL()))) {
                pitchListener.change(new Pitch(pitchInHz, System.currentTimeMillis(), (float) e.getdBSPL()));
            }
        };
        // The writer is added before the pitch processor, so each buffer is handed to it before
        // pitch detection runs.
        if (modeFlag == Mode.MODE_WITH_RECORD_IN_FILE) {
            TarsosDSPAudioFormat format = dispatcher.getFormat();
            voiceRecordWriterProcessor = new VoiceRecordWriterProcessor(format, voiceRecordFile, duration);
            dispatcher.addAudioProcessor(voiceRecordWriterProcessor);
        }


        PitchProcessor pitchProcessor = new PitchProcessor(audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithm(),
                audioSettings.getPitchProcessorSettings().sampleRate(),
                audioSettings.getPitchProcessorSettings().audioBufferSize(),
                pdh);
        dispatcher.addAudioProcessor(pitchProcessor);
    }

    public void rewind(int durationInTicks, int progressInTicks) {
        // Forwarded only in record mode and only once the writer exists, which is after the first
        // start.
        if (modeFlag == Mode.MODE_WITH_RECORD_IN_FILE && voiceRecordWriterProcessor != null) {
            voiceRecordWriterProcessor.rewind(durationInTicks, progressInTicks);
        }
    }

    public void start() {
        switch (modeFlag) {
            case MODE_PITCH_ONLY:
                if (!dispatcherStarted) {
                    initDispatcher();
                    startDispatcher();
                }
                dispatcherStarted = true;
                break;
            case MODE_WITH_RECORD_IN_FILE:
                if (!dispatcherStarted) {
                    initDispatcher();
                    startDispatcher();
                }
                dispatcherStarted = true;
                // By this point the writer always exists, because record mode builds it in
                // initDispatcher. After a pause, this call resumes writing.
                voiceRecordWriterProcessor.startRecording();
                if (voiceEchoProcessor != null) {
                    voiceEchoProcessor.play();
                }
                break;
        }

    }

    public void stop() {
        if (dispatcherStarted) {
            stopDispatcher();
        }
        dispatcherStarted = false;
    }

    /**
     * Pitch-only reset is a full stop. In record mode the dispatcher keeps running and only the
     * processors are reset.
     */
    public void reset() {
        switch (modeFlag) {
            case MODE_PITCH_ONLY:
                this.stop();
                break;
            case MODE_WITH_RECORD_IN_FILE:
                if (voiceRecordWriterProcessor != null) {
                    voiceRecordWriterProcessor.reset();
                }
                if (voiceEchoProcessor != null) {
                    voiceEchoProcessor.reset();
                }
                break;
        }
    }

    private void setVoiceRecordFile(File voiceRecordFile) {
        try {
            // Mode "rw" creates the file if it is absent. FileNotFoundException means it could be
            // neither opened nor created.
            this.voiceRecordFile = new RandomAccessFile(voiceRecordFile, "rw");
            modeFlag = Mode.MODE_WITH_RECORD_IN_FILE;
        } catch (FileNotFoundException e) {
            modeFlag = Mode.MODE_PITCH_ONLY;
            AnalyticEvents.getInstance().exception(new Exception("Cannot record voice", e));
            Log.e("DRABETIA", "Cannot record voice", e);
        }
    }

    public void pause() {
        switch (modeFlag) {
            case MODE_PITCH_ONLY:
                // Stopping clears dispatcherStarted, so the next start rebuilds the dispatcher
                // from scratch.
                stop();
                break;
            case MODE_WITH_RECORD_IN_FILE:
                if (voiceRecordWriterProcessor != null) {
                    voiceRecordWriterProcessor.stopRecording();
                }
                if (voiceEchoProcessor != null) {
                    voiceEchoProcessor.pause();
                }
                break;
        }
    }

    private void startDispatcher() {
        switch (modeFlag) {
            case MODE_PITCH_ONLY:
            case MODE_WITH_RECORD_IN_FILE:
                runDispatcher();
                break;
        }
    }

    private void runDispatcher() {
        // An Error from run() is logged, the dispatcher is stopped if needed, rebuilt and run once
        // more on this thread. An Error from the second run is not caught.
        new Thread(() -> {
            try {
                dispatcher.run();
            } catch (Error e) {
                AnalyticEvents.getInstance().log(e.getMessage());
                if (!dispatcher.isStopped()) {
                    dispatcher.stop();
                }
                // initDispatcher uses the current mode, so in record mode a new writer replaces
                // the field's old one.
                initDispatcher();
                dispatcher.run();
            }
        }).start();
    }

    private void stopDispatcher() {
        try {
            // A failure here is only logged, so the caller still clears dispatcherStarted.
            dispatcher.stop();
        } catch (Exception e) {
            Log.w("DISPATCHER", e.getMessage(), e);
        }
    }

    public void setMicrophoneSensitivity(double dbLevel) {
        // Changes the AudioSettings instance passed to the constructor, not a copy.
        audioSettings.setDbLevel(dbLevel);
    }

    public void setVoiceVolume(float voiceVolume) {
        if (modeFlag == Mode.MODE_WITH_RECORD_IN_FILE && voiceEchoProcessor != null) {
            voiceEchoProcessor.setVolume(voiceVolume);
        }
    }

    enum Mode {
        MODE_PITCH_ONLY, MODE_WITH_RECORD_IN_FILE
    }

}
