// Stand-in for android-midi-lib's com.leff.midi.event.ChannelEvent (not served by the registry):
// written fresh from the app's callers.
package com.leff.midi.event;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A channel voice message: its type (the status byte's high nibble), channel and one or two data
 * bytes. Types without a class of their own (aftertouch, pitch bend) stay as this class.
 */
public class ChannelEvent extends MidiEvent {

    public static final int NOTE_OFF = 0x8;
    public static final int NOTE_ON = 0x9;
    public static final int NOTE_AFTERTOUCH = 0xA;
    public static final int CONTROLLER = 0xB;
    public static final int PROGRAM_CHANGE = 0xC;
    public static final int CHANNEL_AFTERTOUCH = 0xD;
    public static final int PITCH_BEND = 0xE;

    protected final int type;
    protected int channel;
    protected int value1;
    protected int value2;

    public ChannelEvent(long tick, int type, int channel, int value1, int value2) {
        super(tick);
        this.type = type;
        this.channel = channel & 0x0F;
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * The event of the right class for a channel message read from a file.
     */
    public static ChannelEvent create(long tick, int type, int channel, int value1, int value2) {
        switch (type) {
            case NOTE_ON:
                return new NoteOn(tick, channel, value1, value2);
            case NOTE_OFF:
                return new NoteOff(tick, channel, value1, value2);
            case CONTROLLER:
                return new Controller(tick, channel, value1, value2);
            case PROGRAM_CHANGE:
                return new ProgramChange(tick, channel, value1);
            default:
                return new ChannelEvent(tick, type, channel, value1, value2);
        }
    }

    /**
     * Number of data bytes that follow a status byte of this type.
     */
    public static int dataLength(int type) {
        return type == PROGRAM_CHANGE || type == CHANNEL_AFTERTOUCH ? 1 : 2;
    }

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel & 0x0F;
    }

    @Override
    public void writeToFile(OutputStream out) throws IOException {
        out.write((type << 4) | channel);
        out.write(value1 & 0x7F);
        if (dataLength(type) == 2) {
            out.write(value2 & 0x7F);
        }
    }
}
