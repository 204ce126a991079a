// Stand-in for android-midi-lib's com.leff.midi.event.meta.GenericMetaEvent (not served by the
// registry): written fresh so that meta events without a class of their own survive a rewrite.
package com.leff.midi.event.meta;

/**
 * A meta event kept as its raw data (time and key signatures, sequencer data and the like).
 */
public class GenericMetaEvent extends MetaEvent {

    private final byte[] data;

    public GenericMetaEvent(long tick, int type, byte[] data) {
        super(tick, type);
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
