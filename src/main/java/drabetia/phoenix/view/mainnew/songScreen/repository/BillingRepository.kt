/*
 * Reports whether billing has a purchase by reading Billing.isHasPurchase.
 */
package drabetia.phoenix.view.mainnew.songScreen.repository

import ru.sollenix.drabetia.modules.Billing

class BillingRepository(private var billing: Billing) {

    fun checkPurchases(): Boolean {
        return billing.isHasPurchase
    }
}
