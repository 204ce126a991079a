package ru.sollenix.drabetia.view.game;

/**
 * Called once something shown over the screen (such as an ad) is done.
 */
public interface OnFinishListener {
    void finish();
}
