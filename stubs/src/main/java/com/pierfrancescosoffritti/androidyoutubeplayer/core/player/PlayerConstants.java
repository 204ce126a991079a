// Stand-in for android-youtube-player's PlayerConstants (the served 12.x lacks members the app calls, and the
// player streams from YouTube, which can't be had here): the states the stand-in player goes through.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public final class PlayerConstants {

    private PlayerConstants() {
    }

    public enum PlayerState {
        UNSTARTED, VIDEO_CUED, PLAYING, PAUSED
    }
}
