// Stand-in for Google Play Billing's BillingClient: no store is reached. It connects OK and answers
// unpaid: purchase and SKU queries return OK with empty lists, and a launched purchase flow ends as
// cancelled. Answers come later on the main thread, as from the real service. Only test code in this
// package may list products or have the buyer pay.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    /** Owned purchases per type. Empty: only test code in this package may add to them. */
    static final List<Purchase> ownedInApp = new ArrayList<>();
    static final List<Purchase> ownedSubs = new ArrayList<>();
    /** Products the store lists. Empty: only test code in this package may add to them. */
    static final List<SkuDetails> listed = new ArrayList<>();
    /** Whether the buyer completes a purchase flow. False: only test code in this package may set it. */
    static boolean buyerPays;
    /** The SKUs of the purchase flows launched, in order. */
    static final List<String> launchedSkus = new ArrayList<>();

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
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails details : listed) {
                if (params.getSkusList().contains(details.getSku()) && details.getType().equals(params.getSkuType())) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = new ArrayList<>(SkuType.SUBS.equals(skuType) ? ownedSubs : ownedInApp);
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned));
    }

    /** The flow starts, and the user leaves it without buying, unless the buyer pays: then the product is owned. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails product = params.getSkuDetails();
        Purchase bought = null;
        synchronized (BillingClient.class) {
            launchedSkus.add(product.getSku());
            if (buyerPays) {
                try {
                    bought = new Purchase(new JSONObject().put("productId", product.getSku())
                            .put("purchaseToken", UUID.randomUUID().toString()).toString(), "");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                (SkuType.SUBS.equals(product.getType()) ? ownedSubs : ownedInApp).add(bought);
            }
        }
        List<Purchase> purchases = bought == null ? Collections.emptyList() : Collections.singletonList(bought);
        BillingResult result = bought == null
                ? new BillingResult(BillingResponseCode.USER_CANCELED, "Purchase cancelled")
                : new BillingResult(BillingResponseCode.OK, "");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, purchases));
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
