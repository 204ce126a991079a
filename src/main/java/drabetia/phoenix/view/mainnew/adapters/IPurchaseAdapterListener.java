/*
 * Callbacks from a purchase list: onBuy with the chosen product's SkuDetails, which may be null,
 * and a request to open help about promo codes.
 */
package drabetia.phoenix.view.mainnew.adapters;

import androidx.annotation.Nullable;

import com.android.billingclient.api.SkuDetails;

public interface IPurchaseAdapterListener {
    void onBuy(@Nullable SkuDetails skuDetails);

    void openHelpAboutPromoCode();
}
