/*
 * A no-argument error callback; the cause of the failure is not passed.
 */
package ru.sollenix.drabetia.billing;

public interface OnPaymentErrorListener {
    void onError();
}
