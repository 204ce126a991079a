// Stand-in for android-midi-lib's com.leff.midi.event.ProgramChange (not served by the registry):
// written fresh for the callers that read a track's instruments.
package com.leff.midi.event;

/**
 * Program (instrument) change, program numbers 0 to 127 as in General MIDI.
 */
public class ProgramChange extends ChannelEvent {

    public ProgramChange(long tick, int channel, int program) {
        super(tick, PROGRAM_CHANGE, channel, program, 0);
    }

    public int getProgramNumber() {
        return value1;
    }

    public void setProgramNumber(int program) {
        value1 = program;
    }
}
