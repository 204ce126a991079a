// Stand-in for TarsosDSP's be.tarsos.dsp.io.TarsosDSPAudioInputStream (not served by the registry):
// written fresh, the source of PCM bytes an AudioDispatcher reads.
package be.tarsos.dsp.io;

import java.io.IOException;

/**
 * A source of PCM bytes in a known format.
 */
public interface TarsosDSPAudioInputStream {

    /**
     * Reads up to len bytes into b at off. Returns the count read, or -1 at the end of the stream.
     */
    int read(byte[] b, int off, int len) throws IOException;

    void close() throws IOException;

    TarsosDSPAudioFormat getFormat();
}
