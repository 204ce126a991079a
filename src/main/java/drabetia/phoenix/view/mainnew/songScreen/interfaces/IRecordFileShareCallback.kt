/*
 * Lets a share show and hide its progress; ISongScreenView.shareFile takes it.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface IRecordFileShareCallback {
    fun showShareProgress()
    fun hideShareProgress()
}
