package ru.sollenix.drabetia.sound;

/**
 * The state of the own-voice echo while recording: whether it plays and at what volume. The echo
 * itself is played by the live effect (oboe.LiveEffect).
 */
public class VoiceEchoProcessor {
    private boolean playing = false;
    private float volume = 0f;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void reset() {
        playing = false;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
