// Stand-in for android-midi-lib's com.leff.midi.event.meta.Text (not served by the registry):
// written fresh for the callers that read a file's text and lyrics.
package com.leff.midi.event.meta;

/**
 * A text event; karaoke (.kar) files put their syllables in these.
 */
public class Text extends TextualMetaEvent {

    public Text(long tick, String text) {
        super(tick, TEXT_EVENT, text);
    }

    Text(long tick, byte[] data) {
        super(tick, TEXT_EVENT, data);
    }
}
