/*
 * Serializes a MidiFile to disk by writing the header chunk by hand and then each track. The
 * header holds the identifier, a 4-byte header length of 6, and then type, track count and
 * resolution as 2 bytes each. Any failure is turned into a RuntimeException after the stream is
 * closed.
 */
package ru.sollenix.drabetia.sound;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.util.MidiUtil;

import java.io.File;
import java.io.FileOutputStream;

public class MidiToFile {

    private final MidiFile initMidiFile;

    public MidiToFile(MidiFile midiFile) {
        this.initMidiFile = midiFile;
    }

    public void writeToFile(File outFile) {
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                fos.write(MidiFile.IDENTIFIER);
                // The header body is exactly three 2-byte fields, so its length is 6.
                fos.write(MidiUtil.intToBytes(6, 4));
                fos.write(MidiUtil.intToBytes(initMidiFile.getType(), 2));
                fos.write(MidiUtil.intToBytes(initMidiFile.getTrackCount(), 2));
                fos.write(MidiUtil.intToBytes(initMidiFile.getResolution(), 2));
                for (MidiTrack track : initMidiFile.getTracks()) {
                    // Changes the caller's track objects, since each track's end-of-track delta is
                    // set to 0 before writing.
                    track.setEndOfTrackDelta(0);
                    track.writeToFile(fos);
                }
                fos.flush();
            } catch (Throwable e) {
                // Closes the stream quietly on failure and rethrows the original error, so a close
                // error cannot hide it.
                try { fos.close(); } catch (Throwable ignore) {}
                throw e;
            }
            fos.close();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
