// Stand-in for android-youtube-player's PlayerUiController (the player streams from YouTube, which can't be
// had here): the player controls the app changes.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui;

public interface PlayerUiController {

    void showFullscreenButton(boolean show);
}
