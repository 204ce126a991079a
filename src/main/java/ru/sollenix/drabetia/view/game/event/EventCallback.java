package ru.sollenix.drabetia.view.game.event;

/**
 * Hands a value from an event on to whoever shows it.
 */
public interface EventCallback<T> {
    void post(T value);
}
