// Stand-in for Huawei IAP's InAppPurchaseData: a purchase read from its JSON ("productId").
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String productId;

    public InAppPurchaseData(String json) throws JSONException {
        this.productId = new JSONObject(json).optString("productId");
    }

    public String getProductId() {
        return productId;
    }
}
