/*
 * Five states of the exercise engine, reported through EngineStateChangeListener.
 */
package ru.sollenix.drabetia.sound;

public enum EngineState {
    INITIALIZED, PLAYING, PAUSED, STOPPED, FINISHED
}
