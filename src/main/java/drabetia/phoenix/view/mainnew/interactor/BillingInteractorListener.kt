/*
 * Callback through which BillingInteractor reports a billing error or a successful purchase.
 */
package drabetia.phoenix.view.mainnew.interactor

import drabetia.phoenix.view.mainnew.billing.BillingException

interface BillingInteractorListener {
    fun onBillingError(billingException: BillingException)

    fun onSuccessPurchase()
}
