package ru.sollenix.drabetia.view.game.event;

/**
 * Asks the game to start the exercise over.
 */
public class RestartEvent {
}
