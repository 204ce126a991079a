package ru.sollenix.drabetia.view.voting.viewModels;

import androidx.lifecycle.ViewModel;

/**
 * Whether the video player is in full screen; kept across the player's recreation on rotation.
 */
public class YoutubeViewModel extends ViewModel {

    private boolean fullScreen = false;

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
