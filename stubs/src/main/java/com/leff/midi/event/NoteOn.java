// Stand-in for android-midi-lib's com.leff.midi.event.NoteOn (not served by the registry): written
// fresh from the app's callers.
package com.leff.midi.event;

/**
 * Note-on message. A velocity of 0 ends the note, as a note-off does.
 */
public class NoteOn extends ChannelEvent {

    public NoteOn(long tick, int channel, int note, int velocity) {
        super(tick, NOTE_ON, channel, note, velocity);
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
        return 3;
    }
}
