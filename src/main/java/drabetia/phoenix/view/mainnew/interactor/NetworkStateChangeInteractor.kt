/*
 * Keeps a list of listeners and forwards each network state change to all of them, in the order
 * they subscribed.
 */
package drabetia.phoenix.view.mainnew.interactor

/**
 * this interactors is used to listen interactor about network state changing
 */
class NetworkStateChangeInteractor {

    private val listeners: MutableList<NetworkStateChangeInteractorListener> = ArrayList()

    fun subscribe(listener: NetworkStateChangeInteractorListener) {
        listeners.add(listener)
    }

    fun unsubscribe(listener: NetworkStateChangeInteractorListener) {
        listeners.remove(listener)
    }

    /**
     * Any int is passed on unchanged; listeners declare it as NetworkState, meaning CONNECTED or
     * DISCONNECTED.
     */
    fun notifyNetworkStateChanged(networkState: Int) {
        for (listener in listeners) {
            listener.onNetworkStateChanged(networkState)
        }
    }
}
