// Stand-in for android-youtube-player's AbstractYouTubePlayerListener (the player streams from YouTube, which
// can't be had here): a listener that ignores every event, for callers to override the ones they need.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
    }
}
