package ru.sollenix.drabetia.view.game.event;

/**
 * Asks the game to play; firstStart is true for the first play after opening or restarting.
 */
public class StartEvent {
    private final boolean firstStart;

    public StartEvent(boolean firstStart) {
        this.firstStart = firstStart;
    }

    public boolean isFirstStart() {
        return firstStart;
    }
}
