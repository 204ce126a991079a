// Stand-in for android-midi-lib's com.leff.midi.event.meta.TextualMetaEvent (not served by the
// registry): written fresh for the callers that read a file's text and lyrics.
package com.leff.midi.event.meta;

import java.nio.charset.StandardCharsets;

/**
 * A meta event that carries text (types 0x01 to 0x0F). The bytes read from a file are written
 * back unchanged unless setText replaces them; getText reads them as UTF-8.
 */
public class TextualMetaEvent extends MetaEvent {

    private byte[] data;

    public TextualMetaEvent(long tick, int type, String text) {
        this(tick, type, text.getBytes(StandardCharsets.UTF_8));
    }

    TextualMetaEvent(long tick, int type, byte[] data) {
        super(tick, type);
        this.data = data;
    }

    public String getText() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public void setText(String text) {
        data = text.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return getText();
    }
}
