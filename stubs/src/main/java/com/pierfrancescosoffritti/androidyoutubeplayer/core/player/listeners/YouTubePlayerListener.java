// Stand-in for android-youtube-player's YouTubePlayerListener (the player streams from YouTube, which can't be
// had here): the events the app listens for.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerListener {

    /** The player can take commands now. */
    void onReady(YouTubePlayer youTubePlayer);

    void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state);
}
