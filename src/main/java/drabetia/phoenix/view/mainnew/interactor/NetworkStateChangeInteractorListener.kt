/*
 * Receives network state changes as an int, which Android lint limits to CONNECTED or
 * DISCONNECTED.
 */
package drabetia.phoenix.view.mainnew.interactor

interface NetworkStateChangeInteractorListener {
    fun onNetworkStateChanged(@NetworkState networkState: Int)
}
