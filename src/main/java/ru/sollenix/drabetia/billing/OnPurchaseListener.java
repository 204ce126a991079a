/*
 * Two-way purchase callback: success carries nothing, failure carries the exception.
 */
package ru.sollenix.drabetia.billing;

public interface OnPurchaseListener {
    void onSuccessPurchase();

    void onError(Exception e);
}
