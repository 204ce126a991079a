/*
 * Scores a synthesized take of a four-note exercise through the real pitch path. sing renders sine
 * tones for the exercise's vocal notes, optionally shifted in pitch, into 16-bit PCM. score serves
 * that PCM to ShadowAudioRecord, runs PitchDispatcher until the source is exhausted, and collects
 * each detected pitch into VoiceProgress with a timestamp taken from the bytes read so far.
 * VbExerciseProgress then turns the collected voice into an accuracy percent, which must be high
 * for an in-tune take and low for one three semitones sharp.
 */
package ru.sollenix.drabetia.sound;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.userdata.VbNote;

/**
 * A take is fed as PCM to the microphone, read by PitchDispatcher through the TarsosDSP
 * dispatcher, and scored by VbExerciseProgress, as in a game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SungTakeScoreTest.TestApp.class)
public class SungTakeScoreTest {

    /**
     * Used by the synthesis, by AudioSettings and by the timestamp conversion, so all three agree
     * on it.
     */
    private static final int SAMPLE_RATE = 44100;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearMicrophone() {
        // Clears the source so that the next test never reads from this one's buffer.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void takeAtTheExercisePitchesScoresHighAndOffPitchLow() throws Exception {
        VbMidiFile midiFile = ExerciseMidi.writeAndRead(folder.getRoot());

        long inTune = score(midiFile, 0);
        // Three semitones sharp raises each frequency by a factor of 2^(3/12), about 1.189.
        long threeSemitonesSharp = score(midiFile, 3);

        assertTrue("in tune scored " + inTune, inTune >= 80);
        assertTrue("off pitch scored " + threeSemitonesSharp, threeSemitonesSharp <= 20);
    }

    private long score(VbMidiFile midiFile, int semitonesOff) throws InterruptedException {
        byte[] pcm = sing(midiFile, semitonesOff);
        // bytesRead serves as both the read position and the take's clock.
        AtomicLong bytesRead = new AtomicLong();
        CountDownLatch takeEnded = new CountDownLatch(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                int position = (int) bytesRead.get();
                // Once the buffer is used up, the latch is released and -1 signals the end of the
                // stream.
                if (position >= pcm.length) {
                    takeEnded.countDown();
                    return -1;
                }
                // Serves at most what remains; for example, with 1000 bytes left and 2048
                // requested, it copies 1000.
                int count = Math.min(size, pcm.length - position);
                System.arraycopy(pcm, position, data, offset, count);
                bytesRead.addAndGet(count);
                return count;
            }
        });

        AudioSettings settings = AudioSettings.fromSettings("YIN", -80.0, SAMPLE_RATE, 2048, 1024);
        VoiceProgress voiceProgress = new VoiceProgress();
        // Like the engine, each pitch is stamped with the take's clock less the buffer delay.
        PitchDispatcher dispatcher = new PitchDispatcher(settings, pitch -> voiceProgress.addVoice(
                new VbVoice(pitch.hz(), bytesRead.get() / 2 * 1000 / SAMPLE_RATE - settings.bufferSizeDelayMs())));
        dispatcher.start();
        // Waits up to 30 s for the dispatcher to read the whole take.
        assertTrue(takeEnded.await(30, TimeUnit.SECONDS));
        dispatcher.stop();

        return new VbExerciseProgress(midiFile, LessonCalcResultSettings.defaultInstance(), voiceProgress, null)
                .result().exerciseAccuracy().percent();
    }

    /**
     * 16-bit little-endian sine tones, one per vocal note, moved by semitonesOff.
     */
    private static byte[] sing(VbMidiFile midiFile, int semitonesOff) {
        long lengthMs = midiFile.durationMs();
        // Two bytes per sample, so a 3000 ms take needs 132300 samples, which is 264600 bytes.
        byte[] pcm = new byte[(int) (lengthMs * SAMPLE_RATE / 1000) * 2];
        double phase = 0;
        for (VbNote note : midiFile.vocalNoteList()) {
            double hz = note.sign().frequency() * Math.pow(2, semitonesOff / 12.0);
            int from = (int) (note.startMs() * SAMPLE_RATE / 1000);
            int to = (int) (note.endMsInclusive() * SAMPLE_RATE / 1000);
            // The second bound stops writes past the buffer when a note's end rounds beyond the
            // take length; gaps between notes stay zero, which is silence.
            for (int i = from; i < to && 2 * i + 1 < pcm.length; i++) {
                // The phase carries over from note to note, so the wave has no jump at note
                // boundaries.
                phase += 2 * Math.PI * hz / SAMPLE_RATE;
                // An amplitude of 16000 stays well inside the short range of ±32767.
                short sample = (short) (Math.sin(phase) * 16000);
                // Little-endian: the low byte comes first, then the high byte.
                pcm[2 * i] = (byte) sample;
                pcm[2 * i + 1] = (byte) (sample >> 8);
            }
        }
        return pcm;
    }

    /**
     * The app's LibApp without its start-up work (billing, promo codes); scoring only needs
     * LibApp.context() for the hit-note difficulty preferences.
     */
    public static class TestApp extends LibApp {
        @Override
        public void onCreate() {
            // super.onCreate is not called. Only LibApp's static "instance" field is set to this
            // app, so that LibApp.context() works, and a reflection failure stops the test at
            // start-up.
            try {
                java.lang.reflect.Field instance = LibApp.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
