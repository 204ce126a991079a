/*
 * Lets a song fragment display its current time and percent, both nullable text.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface ISongFragmentView {
    fun setCurrentTime(time: String?)
    fun setPercent(percent: String?)
}
