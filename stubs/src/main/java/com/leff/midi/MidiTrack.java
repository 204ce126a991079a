// Stand-in for android-midi-lib's com.leff.midi.MidiTrack (not served by the registry): written
// fresh from the app's callers.
package com.leff.midi;

import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.SystemExclusiveEvent;
import com.leff.midi.event.meta.MetaEvent;
import com.leff.midi.util.MidiUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * A track ("MTrk" chunk): its events ordered by tick, and the distance from the last event to the
 * end of the track. Events hold absolute ticks; deltas are worked out when the track is written.
 */
public class MidiTrack {

    public static final byte[] IDENTIFIER = {'M', 'T', 'r', 'k'};

    private final TreeSet<MidiEvent> events = new TreeSet<>();
    private long endOfTrackDelta;

    public MidiTrack() {
    }

    /**
     * Reads the events of a track chunk's data, running status included. Reading stops at the
     * end-of-track event, whose delta is kept.
     */
    MidiTrack(byte[] data) throws IOException {
        int[] pos = {0};
        long tick = 0;
        int runningStatus = -1;
        try {
            while (pos[0] < data.length) {
                long delta = readVariableLength(data, pos);
                tick += delta;
                int status = data[pos[0]] & 0xFF;
                if (status == 0xFF) {
                    int type = data[pos[0] + 1] & 0xFF;
                    pos[0] += 2;
                    byte[] body = readBlock(data, pos);
                    if (type == MetaEvent.END_OF_TRACK) {
                        endOfTrackDelta = delta;
                        return;
                    }
                    events.add(MetaEvent.create(tick, type, body));
                } else if (status == 0xF0 || status == 0xF7) {
                    pos[0]++;
                    events.add(new SystemExclusiveEvent(tick, status, readBlock(data, pos)));
                } else {
                    if (status >= 0x80) {
                        if (status > 0xEF) {
                            throw new IOException("Unexpected status byte " + Integer.toHexString(status));
                        }
                        runningStatus = status;
                        pos[0]++;
                    } else if (runningStatus < 0) {
                        throw new IOException("Data byte without a status");
                    }
                    int type = runningStatus >> 4;
                    int value1 = data[pos[0]++] & 0x7F;
                    int value2 = ChannelEvent.dataLength(type) == 2 ? data[pos[0]++] & 0x7F : 0;
                    events.add(ChannelEvent.create(tick, type, runningStatus & 0x0F, value1, value2));
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IOException("Track data ends inside an event", e);
        }
    }

    private static long readVariableLength(byte[] data, int[] pos) {
        long value = 0;
        int b;
        do {
            b = data[pos[0]++] & 0xFF;
            value = (value << 7) | (b & 0x7F);
        } while ((b & 0x80) != 0);
        return value;
    }

    private static byte[] readBlock(byte[] data, int[] pos) {
        int length = (int) readVariableLength(data, pos);
        if (pos[0] + length > data.length) {
            throw new ArrayIndexOutOfBoundsException(pos[0] + length);
        }
        byte[] block = Arrays.copyOfRange(data, pos[0], pos[0] + length);
        pos[0] += length;
        return block;
    }

    /**
     * The track's events in order. Changing an event's tick while it is in the set is not allowed:
     * remove it and insert a new one.
     */
    public TreeSet<MidiEvent> getEvents() {
        return events;
    }

    public void insertEvent(MidiEvent event) {
        if (event != null) {
            events.add(event);
        }
    }

    public boolean removeEvent(MidiEvent event) {
        return events.remove(event);
    }

    public long getEndOfTrackDelta() {
        return endOfTrackDelta;
    }

    /**
     * Ticks between the last event and the end of the track.
     */
    public void setEndOfTrackDelta(long delta) {
        endOfTrackDelta = delta;
    }

    /**
     * Tick of the end of the track.
     */
    public long getLengthInTicks() {
        return (events.isEmpty() ? 0 : events.last().getTick()) + endOfTrackDelta;
    }

    /**
     * Writes the track chunk: "MTrk", its length, each event after its variable-length delta, and
     * the end-of-track event.
     */
    public void writeToFile(OutputStream out) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        long lastTick = 0;
        for (MidiEvent event : events) {
            MidiUtil.writeVariableLength(body, Math.max(0, event.getTick() - lastTick));
            event.writeToFile(body);
            lastTick = Math.max(lastTick, event.getTick());
        }
        MidiUtil.writeVariableLength(body, endOfTrackDelta);
        body.write(0xFF);
        body.write(MetaEvent.END_OF_TRACK);
        body.write(0);

        out.write(IDENTIFIER);
        out.write(MidiUtil.intToBytes(body.size(), 4));
        body.writeTo(out);
    }
}
