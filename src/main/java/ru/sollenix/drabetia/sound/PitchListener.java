package ru.sollenix.drabetia.sound;

/**
 * Receives each voiced pitch; it is called on the dispatcher's thread.
 */
public interface PitchListener {
    void change(Pitch pitch);
}
