// Stand-in for android-youtube-player's IFramePlayerOptions (the player streams from YouTube, which can't be
// had here): the options the app sets, of which the stand-in player shows the caption setting.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options;

public final class IFramePlayerOptions {

    private final int ccLoadPolicy;

    private IFramePlayerOptions(int ccLoadPolicy) {
        this.ccLoadPolicy = ccLoadPolicy;
    }

    /** 1 shows captions by default, 0 doesn't. */
    public int getCcLoadPolicy() {
        return ccLoadPolicy;
    }

    public static final class Builder {

        private int ccLoadPolicy;

        public Builder ccLoadPolicy(int ccLoadPolicy) {
            this.ccLoadPolicy = ccLoadPolicy;
            return this;
        }

        public IFramePlayerOptions build() {
            return new IFramePlayerOptions(ccLoadPolicy);
        }
    }
}
