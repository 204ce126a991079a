/*
 * Lists the four states passed to ISongScreenView.setStateActivityToolBar.
 */
package drabetia.phoenix.view.mainnew.songScreen

enum class StateSongScreenActivity{
    OPENED_VIDEO, OPEN_SONG, OPEN_RESULT, OPEN_LISTEN
}
