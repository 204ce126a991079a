// Stand-in for the androidlame library's com.naman14.androidlame.LameBuilder (not served by the
// registry): written fresh from the app's callers; the encoder it builds hands the work on to the
// served jump3r (a Java port of LAME).
package com.naman14.androidlame;

/**
 * Settings of an MP3 encoder: input rate, output channels, bit rate (kbit/s), output rate (0 keeps
 * LAME's choice) and LAME quality (0 best and slowest, 9 worst and fastest).
 */
public class LameBuilder {

    int inSampleRate = 44100;
    int outChannels = 2;
    int outBitrate = 128;
    int outSampleRate;
    int quality = 5;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public LameBuilder setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
