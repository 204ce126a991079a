package ru.sollenix.drabetia.view.game.event;

/**
 * Asks the game to pause.
 */
public class PauseEvent {
}
