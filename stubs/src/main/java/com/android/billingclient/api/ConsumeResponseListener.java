// Stand-in for Google Play Billing's ConsumeResponseListener: gets the answer to a consumption.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
