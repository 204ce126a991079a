/*
 * When Checkout reports billing ready, starts a purchase of the stored SKU and product type
 * through the activity checkout's purchase flow. The third argument to purchase is passed as null.
 */
package ru.sollenix.drabetia.billing;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;

class PurchaseRequestListener extends Checkout.EmptyListener {

    final ActivityCheckout checkout;
    final String productType;
    final String sku;

    PurchaseRequestListener(ActivityCheckout checkout, String productType, String sku) {
        this.checkout = checkout;
        this.productType = productType;
        this.sku = sku;
    }

    @Override
    public void onReady(@Nonnull BillingRequests requests) {
        requests.purchase(productType, sku, null, checkout.getPurchaseFlow());
    }
}
