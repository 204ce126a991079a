// Stand-in for Google Play Billing's SkuDetailsResponseListener: gets the answer to a details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
