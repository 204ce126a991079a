/*
 * Receives the previous and current percent, either of which may be null.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface GetterPercentCallback {

    fun onSuccessGetCurrentAndLastPercent(lastPercent: Int?, currentPercent: Int?)
}
