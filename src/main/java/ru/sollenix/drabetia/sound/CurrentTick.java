package ru.sollenix.drabetia.sound;

import android.media.MediaPlayer;

/**
 * The playback clock: the position of the player that plays the exercise, in milliseconds.
 */
public class CurrentTick {

    private final MediaPlayer mediaPlayer;

    public CurrentTick(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public Long ms() {
        return (long) mediaPlayer.getCurrentPosition();
    }

    /**
     * The position delayMs ago, never below 0. A pitch is reported only after its audio buffer is
     * full, so it belongs to an earlier moment than the current position.
     */
    public Long msWithDelay(long delayMs) {
        return Math.max(0, ms() - delayMs);
    }

    /**
     * Seeks the player, keeping the position within 0..duration.
     */
    public void setInMs(Long ms) {
        long position = Math.max(0, Math.min(ms, mediaPlayer.getDuration()));
        mediaPlayer.seekTo((int) position);
    }
}
