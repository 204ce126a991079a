/*
 * Callback told which EngineState the engine has switched to.
 */
package ru.sollenix.drabetia.sound;

public interface EngineStateChangeListener {
    void onStateChanged(EngineState state);
}
