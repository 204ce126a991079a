/*
 * Lets a save operation show and hide its download progress indicator.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface IRecordFileSaveCallback {
    fun showDownloadProgress()
    fun hideDownloadProgress()
}
