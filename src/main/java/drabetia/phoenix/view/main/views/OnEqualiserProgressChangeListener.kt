/*
 * Callbacks for equalizer progress changes and touch tracking.
 */
package drabetia.phoenix.view.main.views

interface OnEqualiserProgressChangeListener {
    fun onProgressChanged(progress: Int, fromUserTouch: Boolean)
    fun onStartTrackingTouch()
    fun onStopTrackingTouch(progress: Int)
}
