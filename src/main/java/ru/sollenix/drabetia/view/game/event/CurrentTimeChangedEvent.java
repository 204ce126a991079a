package ru.sollenix.drabetia.view.game.event;

/**
 * The playback position moved, by playing or by the user seeking.
 */
public class CurrentTimeChangedEvent {
    private final int currentTime;
    private final boolean fromUserTouch;

    public CurrentTimeChangedEvent(int currentTime, boolean fromUserTouch) {
        this.currentTime = currentTime;
        this.fromUserTouch = fromUserTouch;
    }

    /**
     * Position in milliseconds.
     */
    public int getCurrentTime() {
        return currentTime;
    }

    public boolean isFromUserTouch() {
        return fromUserTouch;
    }
}
