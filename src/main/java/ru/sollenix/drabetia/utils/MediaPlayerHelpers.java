package ru.sollenix.drabetia.utils;

import android.media.MediaPlayer;

/**
 * The one MediaPlayer the exercises play through, so a new exercise never plays over the last.
 */
public class MediaPlayerHelpers {
    private static final MediaPlayerHelpers instance = new MediaPlayerHelpers();

    private MediaPlayer mediaPlayer;

    public static MediaPlayerHelpers getInstance() {
        return instance;
    }

    public synchronized MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }
}
