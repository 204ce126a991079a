// Stand-in for android-midi-lib's com.leff.midi.event.meta.MetaEvent (not served by the registry):
// written fresh for the callers that read tempo and text from a file.
package com.leff.midi.event.meta;

import com.leff.midi.event.MidiEvent;
import com.leff.midi.util.MidiUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A meta event (status 0xFF): its type and data. The end of a track is not kept as an event; the
 * track writes it (see MidiTrack.setEndOfTrackDelta).
 */
public abstract class MetaEvent extends MidiEvent {

    public static final int TEXT_EVENT = 0x01;
    public static final int COPYRIGHT_NOTICE = 0x02;
    public static final int TRACK_NAME = 0x03;
    public static final int INSTRUMENT_NAME = 0x04;
    public static final int LYRICS = 0x05;
    public static final int MARKER = 0x06;
    public static final int CUE_POINT = 0x07;
    public static final int END_OF_TRACK = 0x2F;
    public static final int TEMPO = 0x51;

    protected final int type;

    protected MetaEvent(long tick, int type) {
        super(tick);
        this.type = type;
    }

    /**
     * The event of the right class for a meta event read from a file.
     */
    public static MetaEvent create(long tick, int type, byte[] data) {
        switch (type) {
            case TEMPO:
                if (data.length == 3) {
                    return new Tempo(tick, ((data[0] & 0xFF) << 16) | ((data[1] & 0xFF) << 8) | (data[2] & 0xFF));
                }
                return new GenericMetaEvent(tick, type, data);
            case TEXT_EVENT:
                return new Text(tick, data);
            case TRACK_NAME:
                return new TrackName(tick, data);
            case LYRICS:
                return new Lyrics(tick, data);
            default:
                if (type >= TEXT_EVENT && type <= 0x0F) {
                    return new TextualMetaEvent(tick, type, data);
                }
                return new GenericMetaEvent(tick, type, data);
        }
    }

    public int getType() {
        return type;
    }

    protected abstract byte[] getData();

    @Override
    protected int orderAtSameTick() {
        return 0;
    }

    @Override
    public void writeToFile(OutputStream out) throws IOException {
        byte[] data = getData();
        out.write(0xFF);
        out.write(type);
        MidiUtil.writeVariableLength(out, data.length);
        out.write(data);
    }
}
