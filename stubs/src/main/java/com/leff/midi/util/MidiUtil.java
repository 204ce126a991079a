// Stand-in for android-midi-lib's com.leff.midi.util.MidiUtil (not served by the registry):
// written fresh from the app's callers.
package com.leff.midi.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Number coding of standard MIDI files.
 */
public class MidiUtil {

    private MidiUtil() {
    }

    /**
     * The low byteCount bytes of value, most significant first.
     */
    public static byte[] intToBytes(int value, int byteCount) {
        byte[] bytes = new byte[byteCount];
        for (int i = byteCount - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    /**
     * Writes value as a variable-length quantity: seven bits a byte, most significant first, the
     * top bit set on every byte but the last.
     */
    public static void writeVariableLength(OutputStream out, long value) throws IOException {
        int shift = 28;
        while (shift > 0 && (value >> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int) ((value >> shift) & 0x7F) | 0x80);
        }
        out.write((int) (value & 0x7F));
    }
}
