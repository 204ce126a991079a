/*
 * Declares one callback, paused(), for code that reacts to a pause.
 */
package ru.sollenix.drabetia.sound

interface IPlayerCallback {
    fun paused()
}
