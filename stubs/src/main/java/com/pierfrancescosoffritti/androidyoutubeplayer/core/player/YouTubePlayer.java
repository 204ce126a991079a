// Stand-in for android-youtube-player's YouTubePlayer (the player streams from YouTube, which can't be had
// here): the controls the app calls on a ready player.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

public interface YouTubePlayer {

    /** Loads the video at startSeconds without starting playback. */
    void cueVideo(String videoId, float startSeconds);

    void pause();
}
