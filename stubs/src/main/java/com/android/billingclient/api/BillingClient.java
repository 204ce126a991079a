// Stand-in for Google Play Billing's BillingClient: no store is reached. It connects OK and answers
// unpaid: purchase and SKU queries return OK with empty lists, and a launched purchase flow ends as
// cancelled. Answers come later on the main thread, as from the real service.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** Owned purchases per type. Empty: only test code in this package may add to them. */
    static final List<Purchase> ownedInApp = new ArrayList<>();
    static final List<Purchase> ownedSubs = new ArrayList<>();

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        mainHandler.post(() -> listener.onSkuDetailsResponse(
                new BillingResult(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = new ArrayList<>(SkuType.SUBS.equals(skuType) ? ownedSubs : ownedInApp);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    /** The flow starts, and the user leaves it without buying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase cancelled"), Collections.emptyList()));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = ownedResult(params.getPurchaseToken(), false);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** A consumed purchase is no longer owned. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        BillingResult result = ownedResult(params.getPurchaseToken(), true);
        mainHandler.post(() -> listener.onConsumeResponse(result, params.getPurchaseToken()));
    }

    /** OK when a purchase with this token is owned (then removed if asked), else ERROR. */
    private static synchronized BillingResult ownedResult(String purchaseToken, boolean remove) {
        for (List<Purchase> owned : Arrays.asList(ownedInApp, ownedSubs)) {
            for (Purchase purchase : owned) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    if (remove) {
                        owned.remove(purchase);
                    }
                    return new BillingResult(BillingResponseCode.OK, "");
                }
            }
        }
        return new BillingResult(BillingResponseCode.ERROR, "Item not owned");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
