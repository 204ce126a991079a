// Stand-in for android-midi-lib's com.leff.midi.event.MidiEvent (not served by the registry):
// written fresh from the app's callers.
package com.leff.midi.event;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An event of a track at an absolute tick. Events sort by tick; at the same tick meta and system
 * exclusive events come first, then other channel events, note-offs and note-ons, and events of the
 * same kind keep the order they were made in. No two events compare equal.
 */
public abstract class MidiEvent implements Comparable<MidiEvent> {

    private static final AtomicLong CREATED = new AtomicLong();

    private final long serial = CREATED.getAndIncrement();
    protected final long tick;

    protected MidiEvent(long tick) {
        this.tick = tick;
    }

    public long getTick() {
        return tick;
    }

    /**
     * Place among the events of one tick; lower goes first.
     */
    protected int orderAtSameTick() {
        return 1;
    }

    /**
     * Writes the event without its delta time: status byte and data.
     */
    public abstract void writeToFile(OutputStream out) throws IOException;

    @Override
    public int compareTo(MidiEvent other) {
        if (tick != other.tick) {
            return tick < other.tick ? -1 : 1;
        }
        int order = Integer.compare(orderAtSameTick(), other.orderAtSameTick());
        if (order != 0) {
            return order;
        }
        return Long.compare(serial, other.serial);
    }
}
