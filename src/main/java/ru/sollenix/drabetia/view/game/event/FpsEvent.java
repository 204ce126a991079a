package ru.sollenix.drabetia.view.game.event;

/**
 * Frames drawn per second by the game view.
 */
public class FpsEvent {
    private final int value;

    public FpsEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
