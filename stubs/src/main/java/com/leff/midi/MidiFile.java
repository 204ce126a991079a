// Stand-in for android-midi-lib's com.leff.midi.MidiFile (not served by the registry): written
// fresh from the app's callers.
package com.leff.midi;

import com.leff.midi.util.MidiUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A standard MIDI file: its format (0: one track, 1: tracks played together), its resolution in
 * ticks per quarter note, and its tracks.
 */
public class MidiFile {

    public static final byte[] IDENTIFIER = {'M', 'T', 'h', 'd'};
    public static final int DEFAULT_RESOLUTION = 480;

    private int type;
    private int resolution;
    private final ArrayList<MidiTrack> tracks;

    public MidiFile() {
        this(DEFAULT_RESOLUTION);
    }

    public MidiFile(int resolution) {
        this(resolution, new ArrayList<>());
    }

    public MidiFile(int resolution, ArrayList<MidiTrack> tracks) {
        this.resolution = resolution;
        this.tracks = tracks;
        this.type = tracks.size() > 1 ? 1 : 0;
    }

    public MidiFile(File file) throws IOException {
        this(new FileInputStream(file), true);
    }

    /**
     * Reads a whole file from the stream; the stream is left open. Chunks other than tracks are
     * skipped.
     */
    public MidiFile(InputStream in) throws IOException {
        this(in, false);
    }

    private MidiFile(InputStream in, boolean close) throws IOException {
        byte[] data;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            data = buffer.toByteArray();
        } finally {
            if (close) {
                in.close();
            }
        }
        if (data.length < 14 || !Arrays.equals(Arrays.copyOf(data, 4), IDENTIFIER)) {
            throw new IOException("Not a standard MIDI file");
        }
        int headerLength = readInt(data, 4, 4);
        if (headerLength < 6 || headerLength > data.length - 8) {
            throw new IOException("Bad MIDI header length " + headerLength);
        }
        // The header's track count at bytes 10 and 11 is never read here, while android-midi-lib
        // reads it and loads that many tracks. This stub instead keeps each MTrk chunk found
        // before the data ends and skips other chunks.
        type = readInt(data, 8, 2);
        resolution = readInt(data, 12, 2);
        tracks = new ArrayList<>();
        int pos = 8 + headerLength;
        while (pos + 8 <= data.length) {
            byte[] id = Arrays.copyOfRange(data, pos, pos + 4);
            int length = readInt(data, pos + 4, 4);
            int start = pos + 8;
            int end = length < 0 || start + length > data.length ? data.length : start + length;
            if (Arrays.equals(id, MidiTrack.IDENTIFIER)) {
                tracks.add(new MidiTrack(Arrays.copyOfRange(data, start, end)));
            }
            pos = end;
        }
    }

    private static int readInt(byte[] data, int offset, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getTrackCount() {
        return tracks.size();
    }

    public ArrayList<MidiTrack> getTracks() {
        return tracks;
    }

    /**
     * Adds a track; a file with more than one track becomes format 1.
     */
    public void addTrack(MidiTrack track) {
        tracks.add(track);
        if (tracks.size() > 1 && type == 0) {
            type = 1;
        }
    }

    /**
     * Tick at which the longest track ends.
     */
    public long getLengthInTicks() {
        long length = 0;
        for (MidiTrack track : tracks) {
            length = Math.max(length, track.getLengthInTicks());
        }
        return length;
    }

    public void writeToFile(File outFile) throws IOException {
        try (OutputStream out = new FileOutputStream(outFile)) {
            out.write(IDENTIFIER);
            out.write(MidiUtil.intToBytes(6, 4));
            out.write(MidiUtil.intToBytes(type, 2));
            out.write(MidiUtil.intToBytes(tracks.size(), 2));
            out.write(MidiUtil.intToBytes(resolution, 2));
            for (MidiTrack track : tracks) {
                track.writeToFile(out);
            }
        }
    }
}
