package ru.sollenix.drabetia.view.game;

/**
 * Gestures on the game view: a drag moves the song position, a tap toggles playing, and onFling
 * ends a drag or fling gesture.
 */
public interface OnViewScrollListener {
    /**
     * The distance dragged, already turned into milliseconds of the song; positive moves forward.
     */
    void onScroll(int distanceInTicks);

    void onSingleTap();

    void onFling();
}
