/*
 * Adds Play Billing SkuDetails to the base subscription's title key and product id. details stays
 * null until setDetails is called, so readers must handle null.
 */
package drabetia.phoenix.view.mainnew.models;

import com.android.billingclient.api.SkuDetails;

public class AppGoogleSubscriptions extends AppSubscription{
    private SkuDetails details;

    public AppGoogleSubscriptions(String titleRemoteConfig, String skuId){
        super(titleRemoteConfig, skuId);
    }

    public SkuDetails getDetails() {
        return details;
    }

    public void setDetails(SkuDetails details) {
        this.details = details;
    }
}
