// Stand-in for Huawei IAP's PurchaseIntentResult: the status of a purchase request. The stand-in
// client never makes one, since no purchase can start here.
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private final Status status;

    PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
