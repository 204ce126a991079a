/*
 * Single success callback delivering newDiff, a nullable Int.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface IDiffChangeCallback {

    fun onSuccess(newDiff: Int?)
}
