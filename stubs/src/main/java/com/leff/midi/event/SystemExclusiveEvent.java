// Stand-in for android-midi-lib's com.leff.midi.event.SystemExclusiveEvent (not served by the
// registry): written fresh so that a file read and written again keeps its system exclusive data.
package com.leff.midi.event;

import com.leff.midi.util.MidiUtil;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A system exclusive message (status 0xF0, or 0xF7 for a continuation) with its data.
 */
public class SystemExclusiveEvent extends MidiEvent {

    private final int status;
    private final byte[] data;

    public SystemExclusiveEvent(long tick, int status, byte[] data) {
        super(tick);
        this.status = status;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    protected int orderAtSameTick() {
        return 0;
    }

    @Override
    public void writeToFile(OutputStream out) throws IOException {
        out.write(status);
        MidiUtil.writeVariableLength(out, data.length);
        out.write(data);
    }
}
