/*
 * Checkout request listener for purchases. On success it sends an analytics event and notifies the
 * optional OnPurchaseListener. On error it drops cancellations, detected by message text.
 * Otherwise it notifies the listener and shows an error toast, except when running under one
 * particular package name.
 */
package ru.sollenix.drabetia.billing;

import android.content.Context;
import android.widget.Toast;

import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Purchase;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

public class PurchaseListener extends EmptyRequestListener<Purchase> {

    private Context context;
    private OnPurchaseListener listener;

    PurchaseListener() {
        // The application context is captured once and later used to build the toast.
        this.context = LibApp.context();
    }

    @Override
    public void onSuccess(Purchase result) {
        AnalyticEvents.getInstance().sendBuyDisableAdsEvent();
        LibApp.context().getPackageName().equals("ru.sollenix.vocalrangeapp");

        if (listener != null) listener.onSuccessPurchase();
    }

    @Override
    public void onError(int response, Exception e) {
        // A message containing USER_CANCELED returns early, so it produces neither a listener call
        // nor a toast. A null message skips this check and is treated as a real error.
        if (e.getMessage() != null && e.getMessage().contains("USER_CANCELED")) {
            return;
        }
        if (listener != null) listener.onError(e);
        if (!LibApp.context().getPackageName().equals("ru.sollenix.vocalrangeapp")) {
            Toast.makeText(
                    context,
                    context.getString(R.string.purchase_error),
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    void setOnPurchaseListener(OnPurchaseListener listener) {
        this.listener = listener;
    }

}
