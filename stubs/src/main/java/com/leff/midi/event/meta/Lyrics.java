// Stand-in for android-midi-lib's com.leff.midi.event.meta.Lyrics (not served by the registry):
// written fresh for the callers that read a file's text and lyrics.
package com.leff.midi.event.meta;

/**
 * A lyric (usually one syllable) sung at its tick.
 */
public class Lyrics extends TextualMetaEvent {

    public Lyrics(long tick, String text) {
        super(tick, LYRICS, text);
    }

    Lyrics(long tick, byte[] data) {
        super(tick, LYRICS, data);
    }
}
