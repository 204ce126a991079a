/*
 * Holds an in-memory list of listeners and passes purchase success or a billing error to each one
 * in the order they subscribed.
 */
package drabetia.phoenix.view.mainnew.interactor

import com.annimon.stream.Stream
import java.util.ArrayList
import drabetia.phoenix.view.mainnew.billing.BillingException

class BillingInteractor {

    private val listeners: MutableList<BillingInteractorListener> = ArrayList()

    /**
     * Nothing stops duplicates: a listener added twice is notified twice, and one unsubscribe
     * removes only one entry.
     */
    fun subscribe(listener: BillingInteractorListener) {
        listeners.add(listener)
    }

    fun unsubscribe(listener: BillingInteractorListener) {
        listeners.remove(listener)
    }

    fun notifySuccessPurchase() {
        Stream.ofNullable(listeners).forEach {
            it.onSuccessPurchase()
        }
    }

    fun notifyBillingError(billingException: BillingException) {
        Stream.ofNullable(listeners).forEach {
            it.onBillingError(billingException)
        }
    }
}
