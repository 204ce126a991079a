/*
 * Listens to the default microphone, estimates pitch for each audio buffer with TarsosDSP, and
 * passes a note to the listener only once the recent detections agree. start builds a fresh
 * dispatcher and runs it on a new background thread. stop must come after start, because the
 * dispatcher field is unset until then.
 */
package ru.sollenix.drabetia.sound;

import android.util.Log;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchProcessor;

import ru.sollenix.drabetia.domain.music.NoteSign;

public class NoteDispatcher {

    private final AudioSettings audioSettings;
    private final NoteListener noteListener;
    private final LastNotes lastNotes;
    private AudioDispatcher dispatcher;

    public NoteDispatcher(AudioSettings audioSettings, Long longNoteMs, NoteListener noteListener) {
        this.audioSettings = audioSettings;
        this.noteListener = noteListener;
        lastNotes = new LastNotes(longNoteMs);
    }

    public void start() {

        dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(audioSettings.getAudioDispatcherSettings().sampleRate(),
                audioSettings.getAudioDispatcherSettings().audioBufferSize(),
                audioSettings.getAudioDispatcherSettings().bufferOverlap());
        PitchDetectionHandler pdh = (res, e) -> {
            final float pitchInHz = res.getPitch();
            // Frames with no usable pitch (non-positive) or quieter than the configured dB level
            // are dropped before they reach the note history.
            if (pitchInHz <= 0 || e.isSilence(audioSettings.dbLevel())) {
                return;
            }
            Log.i("Test", "pitchInHz: " + pitchInHz  );
            final NoteSign noteSign = NoteSign.fromFrequency(pitchInHz);
            lastNotes.add(noteSign);
            // The listener is called on every frame for which allSame holds, not just when the
            // note changes. Brief jumps between notes therefore never reach it.
            if (lastNotes.allSame()) {
                noteListener.change(noteSign);
            }
        };

        PitchProcessor p = new PitchProcessor(audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithm(),
                audioSettings.getPitchProcessorSettings().sampleRate(),
                audioSettings.getPitchProcessorSettings().audioBufferSize(),
                pdh);
        dispatcher.addAudioProcessor(p);
        // dispatcher.run blocks until the dispatcher is stopped, so it gets its own thread. The
        // handler above runs on that thread, not on the caller's.
        new Thread(() -> {
            Log.i("DISPATCHER", "start dispatcher.run()");
            dispatcher.run();
            Log.i("DISPATCHER", "end dispatcher.run()");
        }).start();


    }

    public void stop() {
        dispatcher.stop();
    }

}
