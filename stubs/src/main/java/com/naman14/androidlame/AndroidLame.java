// Stand-in for the androidlame library's com.naman14.androidlame.AndroidLame (not served by the
// registry): written fresh from the app's callers. The encoding is done by the served jump3r, a
// Java port of LAME, through its low-level API (its LameEncoder needs javax.sound, which Android
// lacks).
package com.naman14.androidlame;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.GetAudio;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Parse;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.VbrMode;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

/**
 * A constant-bit-rate MP3 encoder for 16-bit PCM. encode and flush return the number of MP3 bytes
 * put in the buffer, or a negative number when the encoder could not be set up or the buffer is
 * too small.
 */
public class AndroidLame {

    private final Lame lame = new Lame();
    private final LameGlobalFlags flags;
    private final boolean mono;
    private int[] left = new int[0];
    private int[] right = new int[0];

    public AndroidLame() {
        this(new LameBuilder());
    }

    public AndroidLame(LameBuilder builder) {
        GainAnalysis gainAnalysis = new GainAnalysis();
        BitStream bitStream = new BitStream();
        Presets presets = new Presets();
        QuantizePVT quantizePVT = new QuantizePVT();
        Quantize quantize = new Quantize();
        VBRTag vbrTag = new VBRTag();
        Version version = new Version();
        ID3Tag id3Tag = new ID3Tag();
        Reservoir reservoir = new Reservoir();
        Takehiro takehiro = new Takehiro();
        Parse parse = new Parse();
        MPGLib mpgLib = new MPGLib();
        Interface mpgInterface = new Interface();
        Common common = new Common();

        lame.setModules(gainAnalysis, bitStream, presets, quantizePVT, quantize, vbrTag, version, id3Tag, mpgLib);
        bitStream.setModules(gainAnalysis, mpgLib, version, vbrTag);
        id3Tag.setModules(bitStream, version);
        presets.setModules(lame);
        quantize.setModules(bitStream, reservoir, quantizePVT, takehiro);
        quantizePVT.setModules(takehiro, reservoir, lame.enc.psy);
        reservoir.setModules(bitStream);
        takehiro.setModules(quantizePVT);
        vbrTag.setModules(lame, bitStream, version);
        new GetAudio().setModules(parse, mpgLib);
        parse.setModules(version, id3Tag, presets);
        mpgLib.setModules(mpgInterface, common);
        mpgInterface.setModules(vbrTag, common);

        mono = builder.outChannels == 1;
        LameGlobalFlags gfp = lame.lame_init();
        gfp.num_channels = mono ? 1 : 2;
        gfp.in_samplerate = builder.inSampleRate;
        if (builder.outSampleRate > 0) {
            gfp.out_samplerate = builder.outSampleRate;
        }
        if (mono) {
            gfp.mode = MPEGMode.MONO;
        }
        gfp.VBR = VbrMode.vbr_off;
        gfp.brate = builder.outBitrate;
        gfp.quality = builder.quality;
        gfp.write_id3tag_automatic = false;
        boolean ready;
        try {
            id3Tag.id3tag_init(gfp);
            ready = lame.lame_init_params(gfp) >= 0;
        } catch (RuntimeException e) {
            ready = false;
        }
        flags = ready ? gfp : null;
    }

    /**
     * Encodes samples samples of each channel (a mono encoder uses the left one only).
     */
    public int encode(short[] bufferL, short[] bufferR, int samples, byte[] mp3buf) {
        if (flags == null) {
            return -1;
        }
        if (left.length < samples) {
            left = new int[samples];
            right = new int[samples];
        }
        for (int i = 0; i < samples; i++) {
            left[i] = bufferL[i] << 16;
            right[i] = (mono ? bufferL[i] : bufferR[i]) << 16;
        }
        return lame.lame_encode_buffer_int(flags, left, right, samples, mp3buf, 0, mp3buf.length);
    }

    /**
     * Encodes what is still buffered and ends the stream.
     */
    public int flush(byte[] mp3buf) {
        if (flags == null) {
            return -1;
        }
        return lame.lame_encode_flush(flags, mp3buf, 0, mp3buf.length);
    }

    public void close() {
        if (flags != null) {
            lame.lame_close(flags);
        }
    }
}
