// Stand-in for android-midi-lib's com.leff.midi.event.NoteOff (not served by the registry): written
// fresh from the app's callers.
package com.leff.midi.event;

/**
 * Note-off message with its release velocity.
 */
public class NoteOff extends ChannelEvent {

    public NoteOff(long tick, int channel, int note, int velocity) {
        super(tick, NOTE_OFF, channel, note, velocity);
    }

    public int getNoteValue() {
        return value1;
    }

    public void setNoteValue(int noteValue) {
        value1 = noteValue;
    }

    public int getVelocity() {
        return value2;
    }

    public void setVelocity(int velocity) {
        value2 = velocity;
    }

    @Override
    protected int orderAtSameTick() {
        return 2;
    }
}
