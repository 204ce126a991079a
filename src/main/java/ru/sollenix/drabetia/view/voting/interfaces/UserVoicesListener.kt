/*
 * Listener with a single callback, openAboutVoice, invoked by its caller.
 */
package ru.sollenix.drabetia.view.voting.interfaces

interface UserVoicesListener {
    fun openAboutVoice()
}
