/*
 * Notifies a player view when a song starts, pauses or stops; isFirstStart flags the first start.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface ISongPlayerView {
    fun onStartSong(isFirstStart: Boolean)
    fun onPauseSong()
    fun onStopSong()
}
