package ru.sollenix.drabetia.view.game;

/**
 * Told when the adapter has prepared a new frame, so the view redraws.
 */
public interface OnDataChangeListener {
    void onChange();
}
