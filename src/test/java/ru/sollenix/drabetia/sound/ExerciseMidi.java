package ru.sollenix.drabetia.sound;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Lyrics;
import com.leff.midi.event.meta.Tempo;
import com.leff.midi.event.meta.TrackName;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;


/**
 * A four-note exercise (C4 E4 G4 C5, a quarter note each at resolution 480) with a tempo change
 * from 120 to 60 BPM at the third note, written to a .mid file and read back.
 */
final class ExerciseMidi {

    static final String[] WORDS = {"Do", "mi", "sol", "do"};
    private static final int[] NOTES = {60, 64, 67, 72};

    static VbMidiFile writeAndRead(File dir) throws IOException {
        MidiTrack conductor = new MidiTrack();
        conductor.insertEvent(new Tempo(0, 500_000));
        conductor.insertEvent(new Tempo(960, 1_000_000));
        MidiTrack vocal = new MidiTrack();
        vocal.insertEvent(new TrackName(0, "Vocal"));
        for (int i = 0; i < NOTES.length; i++) {
            vocal.insertEvent(new Lyrics(i * 480L, WORDS[i]));
            vocal.insertEvent(new NoteOn(i * 480L, 0, NOTES[i], 100));
            vocal.insertEvent(new NoteOff((i + 1) * 480L, 0, NOTES[i], 0));
        }
        File file = File.createTempFile("exercise", ".mid", dir);
        new MidiToFile(new MidiFile(480, new ArrayList<>(Arrays.asList(conductor, vocal)))).writeToFile(file);
        try (InputStream in = new FileInputStream(file)) {
            return new VbMidiFile(in);
        }
    }
}
