package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Test code's hand on the billing stand-in: the products it lists, whether the buyer pays, the flows launched. */
public final class TestStore {

    private TestStore() {
    }

    /** Lists a product with its price, as the store would answer a details query for its id. */
    public static void list(String sku, String type, String price, long micros) {
        try {
            SkuDetails details = new SkuDetails(new JSONObject().put("productId", sku).put("type", type)
                    .put("price", price).put("price_amount_micros", micros).put("price_currency_code", "EUR").toString());
            synchronized (BillingClient.class) {
                BillingClient.listed.add(details);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From now on the buyer completes each purchase flow: the stand-in is paid. */
    public static void buyerPays() {
        synchronized (BillingClient.class) {
            BillingClient.buyerPays = true;
        }
    }

    public static List<String> launchedSkus() {
        synchronized (BillingClient.class) {
            return new ArrayList<>(BillingClient.launchedSkus);
        }
    }

    /** Back to an empty, unpaid store (its state outlives a test in the same sandbox). */
    public static void reset() {
        synchronized (BillingClient.class) {
            BillingClient.listed.clear();
            BillingClient.launchedSkus.clear();
            BillingClient.ownedInApp.clear();
            BillingClient.ownedSubs.clear();
            BillingClient.buyerPays = false;
        }
    }
}
