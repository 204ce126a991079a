/*
 * Two parameterless video screen actions, openVoting and onGoIt.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface IVideoScreenView {
    fun openVoting()
    fun onGoIt()
}
