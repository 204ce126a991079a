// Stand-in for android-midi-lib's com.leff.midi.event.meta.TrackName (not served by the registry):
// written fresh for the callers that read a file's text and lyrics.
package com.leff.midi.event.meta;

/**
 * The name of a track (or, in the first track, of the sequence).
 */
public class TrackName extends TextualMetaEvent {

    public TrackName(long tick, String text) {
        super(tick, TRACK_NAME, text);
    }

    TrackName(long tick, byte[] data) {
        super(tick, TRACK_NAME, data);
    }
}
