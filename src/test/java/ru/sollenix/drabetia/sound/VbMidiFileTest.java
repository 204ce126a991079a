/*
 * Checks that VbMidiFile reads the exercise written by ExerciseMidi into four vocal notes with
 * millisecond timing, the tempo, the words and an empty second note list, with Robolectric
 * supplying the Android runtime.
 */
package ru.sollenix.drabetia.sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbNote;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VbMidiFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exerciseParsesToItsNotesAndTiming() throws Exception {
        VbMidiFile midiFile = ExerciseMidi.writeAndRead(folder.getRoot());

        List<VbNote> notes = midiFile.vocalNoteList();
        assertEquals(4, notes.size());
        NoteSign[] signs = {NoteSign.C_4, NoteSign.E_4, NoteSign.G_4, NoteSign.C_5};
        // At 120 bpm a beat lasts 500 ms, so the notes start on beats 0, 1, 2 and 4 and last 1, 1,
        // 2 and 2 beats; the last note ends at 2000 + 1000 = 3000 ms, which is the duration
        // checked below.
        long[] startsMs = {0, 500, 1000, 2000};
        long[] durationsMs = {500, 500, 1000, 1000};
        for (int i = 0; i < notes.size(); i++) {
            assertEquals(signs[i], notes.get(i).sign());
            assertEquals(startsMs[i], (long) notes.get(i).startMs());
            assertEquals(durationsMs[i], (long) notes.get(i).durationMs());
        }
        assertEquals(3000L, (long) midiFile.durationMs());
        assertEquals(120f, midiFile.getBpm(), 0.01f);
        assertArrayEquals(ExerciseMidi.WORDS, midiFile.stringWordFormat());
        assertEquals(0, midiFile.secondNoteList().size());
    }
}
