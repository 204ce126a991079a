// Stand-in for Google Play Billing's Purchase: read from its JSON ("productId", "purchaseToken",
// "purchaseState" holding a PurchaseState value, PURCHASED when absent, "acknowledged").
// The stand-in store never makes one; only test code does.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
