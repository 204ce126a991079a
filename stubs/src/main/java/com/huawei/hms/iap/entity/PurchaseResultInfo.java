// Stand-in for Huawei IAP's PurchaseResultInfo: the return code of a payment and, when paid, its
// purchase data JSON.
package com.huawei.hms.iap.entity;

public class PurchaseResultInfo {
    private final int returnCode;
    private final String inAppPurchaseData;

    public PurchaseResultInfo(int returnCode, String inAppPurchaseData) {
        this.returnCode = returnCode;
        this.inAppPurchaseData = inAppPurchaseData;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getInAppPurchaseData() {
        return inAppPurchaseData;
    }
}
