/*
 * Single callback fired when a player reports it has paused.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface IPlayerCallback {
    fun paused()
}
