/*
 * Checkout listener that, once billing reports ready, scans an inventory's products for a purchase
 * of any of the given SKUs and reports paid or unpaid to a PaymentListener. The constructor used
 * decides between checking a single SKU and checking an array of them. Checking waits for onReady,
 * so nothing is reported before the Checkout connection is ready.
 */
package ru.sollenix.drabetia.billing;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.view.AnalyticEvents;

public class PaidChecking extends Checkout.EmptyListener {

    private String singleSku;
    private Inventory.Products products;
    private PaymentListener paymentListener;
    private OnPaymentErrorListener errorListener;
    private String[] skuArray;

    PaidChecking(String singleSku, Inventory.Products products, PaymentListener paymentListener, OnPaymentErrorListener errorListener) {
        this.singleSku = singleSku;
        this.products = products;
        this.paymentListener = paymentListener;
        this.errorListener = errorListener;
    }

    PaidChecking(String[] skus, Inventory.Products products, PaymentListener paymentListener, OnPaymentErrorListener errorListener) {
        this.skuArray = skus;
        this.products = products;
        this.paymentListener = paymentListener;
        this.errorListener = errorListener;
    }

    @Override
    public void onReady(@Nonnull BillingRequests requests) {
        // A null array means the single-SKU constructor was used, so that SKU is wrapped in a
        // one-element array.
        if (skuArray == null)
            checkPaid(new String[] {singleSku});
        else
            checkPaid(skuArray);
    }

    /**
     * Reports paid on the first match, or unpaid after scanning everything. A
     * NullPointerException, for example from a null products value, is logged to analytics and
     * passed to errorListener. If errorListener is null, no listener hears anything.
     */
    private void checkPaid(String[] skuArray) {
        try {
            for (Inventory.Product product: products) {
                for (String sku: skuArray) {
                    if (product.isPurchased(sku)) {
                        paymentListener.paid();
                        return;
                    }
                }
            }
            paymentListener.unpaid();
        } catch (NullPointerException e) {
            if (errorListener != null) {
                AnalyticEvents.getInstance().exception(new Exception("Can't check if paid", e));
                errorListener.onError();
            }
        }
    }

    private boolean packageNameEqualTo(String packageName) {
        return LibApp.context().getPackageName().equals(packageName);
    }
}
