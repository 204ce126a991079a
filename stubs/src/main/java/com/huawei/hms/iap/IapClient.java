// Stand-in for Huawei IAP's IapClient: no store is reached and nothing is ever bought. A purchase
// cannot start and fails as cancelled; a purchase result read from an intent is cancelled too.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

public class IapClient {
    /** The return code of a cancelled payment. */
    static final int ORDER_STATE_CANCEL = 60000;

    IapClient() {
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        return new Task<>(null, new IapApiException(ORDER_STATE_CANCEL,
                "Purchase of " + req.getProductId() + " cancelled"));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent intent) {
        return new PurchaseResultInfo(ORDER_STATE_CANCEL, null);
    }
}
