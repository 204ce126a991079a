/*
 * Wraps the Play BillingClient. setupConnectionBilling connects, queries in-app and then
 * subscription purchases into the shared listPurchases cache, acknowledges any that still need it,
 * and emits whether the cache holds anything. The checkIsPurchased overloads read only that cache,
 * so their answers depend on the query having finished first. purchase looks up the product
 * details and launches the billing flow. The result arrives in updatePurchase through the client
 * listener set in the constructor, which appends to the same cache and notifies the listener that
 * flow stored.
 */
package ru.sollenix.drabetia.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.IntentStarter;

import ru.sollenix.drabetia.view.AnalyticEvents;

public class Billing {
    /**
     * Callers pass one of these two constants as productType to purchase.
     */
    public @interface ProductType {
        String IN_APP = BillingClient.SkuType.INAPP;
        String SUBSCRIPTION = BillingClient.SkuType.SUBS;
    }

    /**
     * Replaced on every flow call, so updatePurchase always notifies the listener of the most
     * recent purchase attempt.
     */
    private OnPurchaseListener purchaseListener;
    private final BillingClient billingClient;
    /**
     * Appended to by both requestPurchases and updatePurchase, and never cleared here. Every check
     * reads from this list.
     */
    private final List<Purchase> listPurchases = new ArrayList<>();

    /**
     * Every purchase update from the client is routed into updatePurchase.
     */
    public Billing(final Context context) {
        this.billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> updatePurchase(billingResult, purchases))
                .build();
    }

    /**
     * Nothing happens until this is subscribed, and each subscription calls startConnection again.
     * A successful setup produces a single onNext with the result of the purchase query. A non-OK
     * setup produces onError with the response code, and a service disconnect produces onComplete.
     */
    public Observable<Boolean> setupConnectionBilling() {
        return Observable.create(emitter -> billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The Disposable from this inner subscription is discarded, so the query keeps
                    // running even if the outer stream is disposed. The emitter checks only stop
                    // it from emitting.
                    requestPurchases()
                            .subscribe(new SingleObserver<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (!emitter.isDisposed()) {
                                        emitter.onNext(aBoolean);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(e);
                                    }
                                }
                            });
                    // Logged straight after subscribing, while the asynchronous queries may still
                    // be running.
                    Log.e(Billing.class.getSimpleName(), "onBillingSetupFinished success");
                } else {
                    Log.e(Billing.class.getSimpleName(), "onBillingSetupFinished failure");
                    if (!emitter.isDisposed()) {
                        emitter.onError(
                                new Throwable("onBillingSetupFinished failure. response code: " +
                                        billingResult.getResponseCode())
                        );
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }));
    }

    /**
     * Runs the two queries one after the other and appends both results to the cache. It then
     * acknowledges every cached purchase, including entries from earlier runs. The result is true
     * whenever the cache is non-empty, even if both queries returned nothing new.
     */
    private Single<Boolean> requestPurchases() {
        return getPurchases(BillingClient.SkuType.INAPP)
                .flatMap(list -> {
                    listPurchases.addAll(list);
                    return getPurchases(BillingClient.SkuType.SUBS);
                })
                .flatMap(list -> {
                    listPurchases.addAll(list);
                    handlePurchases(listPurchases);
                    return !listPurchases.isEmpty() ? Single.just(true) : Single.just(false);
                });
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are sent for
     * acknowledgement. Pending purchases are skipped here and handled when they pass through
     * again. An ERROR response goes to analytics, and other non-OK codes are silently ignored.
     */
    private void handlePurchase(Purchase purchase) {
        Log.e(Billing.class.getSimpleName(), "Необходимо подтвердить покупку? " + (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED));
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        acknowledgePurchaseResponse -> {
                            if (acknowledgePurchaseResponse.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
                                AnalyticEvents.getInstance()
                                        .sendingError(acknowledgePurchaseResponse.getDebugMessage());
                            } else if (acknowledgePurchaseResponse.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.e(Billing.class.getSimpleName(), "Покупка подтверждена");
                            }
                        }
                );
            }
        }
    }

    private void handlePurchases(List<Purchase> listPurchases) {
        for (Purchase purchase:listPurchases) {
            handlePurchase(purchase);
        }
    }

    /**
     * This Single always succeeds. A non-OK query result emits an empty list, so to the caller a
     * failed query looks the same as having no purchases.
     */
    private Single<List<Purchase>> getPurchases(String skuType) {
        return Single.create(emitter -> {
            billingClient.queryPurchasesAsync(skuType, (billingResult, allPurchases) -> {
                List<Purchase> purchases = new ArrayList<>();

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    purchases.addAll(allPurchases);
                }

                emitter.onSuccess(purchases);
            });
        });
    }

    /**
     * Performs no loading. It only calls the listener at once, if one is given.
     */
    public void start(OnInventoryLoadedListener listener) {
        if (listener != null) {
            listener.onInventoryLoaded();
        }
    }

    public void start() {
        start(null);
    }

    /**
     * Reports paid on the first cached purchase whose SKU list contains any requested SKU. For
     * example, with requested SKUs {"a","b"} and one purchase of ["b"], the result is paid. An
     * empty cache or an empty array gives unpaid.
     */
    public void checkIsPurchased(String[] skuArray, PaymentListener listener) {
        for (Purchase purchase: listPurchases) {
            for (String sku: skuArray) {
                if (purchase.getSkus().contains(sku)) {
                    listener.paid();
                    return;
                }
            }
        }
        listener.unpaid();
    }

    public void checkIsPurchased(String[] skuArray, PaymentListener callback, boolean isLicensed) {
        // When isLicensed is false the method reports paid without looking at the cache.
        if (!isLicensed) {
            callback.paid();
            return;
        }

        checkIsPurchased(skuArray, callback);
    }

    /**
     * Ignores SKUs entirely: any cached purchase of any product counts as paid.
     */
    public void checkIsPurchased(PaymentListener callback, boolean isLicensed) {
        if (!isLicensed) {
            callback.paid();
        } else if (listPurchases.isEmpty()) {
            callback.unpaid();
        } else if (!listPurchases.isEmpty()) {
            callback.paid();
        }
    }

    /**
     * Requests details for the single SKU of the given type and launches the flow only for an
     * exact SKU match. If the response is not OK or no detail matches, the listener is never
     * called.
     */
    public void purchase(Activity activity, String sku, String productType, OnPurchaseListener listener) {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(productType)
                .setSkusList(skuList)
                .build();
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetails) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (SkuDetails skuDetails1: skuDetails) {
                    if (skuDetails1.getSku().equals(sku)) {
                        flow(activity, skuDetails1, listener);
                        break;
                    }
                }
            }
        });
    }

    private void flow(Activity activity, SkuDetails sku, OnPurchaseListener listener) {
        // Stored before launching the flow so that updatePurchase, which the client calls later,
        // can reach this listener.
        purchaseListener = listener;
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(sku)
                .build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * An OK result with purchases appends them, re-acknowledges the whole cache and reports
     * success. An ERROR result reports failure. Any other code, or an OK result with an empty
     * list, produces no callback.
     */
    private void updatePurchase(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!purchases.isEmpty()) {
                listPurchases.addAll(purchases);
                handlePurchases(listPurchases);
                if (purchaseListener != null) {
                    purchaseListener.onSuccessPurchase();
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
            if (purchaseListener != null) {
                purchaseListener.onError(new Exception("Error purchases updated billing response code: " +
                        billingResult.getResponseCode()));
            }
        }


    }

    public void stop() {
    }

    /**
     * Adapts a Fragment or an Activity to the Checkout library's IntentStarter by forwarding
     * startForResult with zero flags and no options. A Fragment is preferred when one is set. It
     * throws SendIntentException when neither is set, which happens if the Fragment constructor is
     * given null.
     */
    private static class MyIntentStarter implements IntentStarter {
        private final Fragment mFragment;
        private final Activity mActivity;

        MyIntentStarter(Fragment fragment) {
            mFragment = fragment;
            mActivity = null;
        }

        MyIntentStarter(@Nonnull Activity activity) {
            mActivity = activity;
            mFragment = null;
        }

        @Override
        public void startForResult(@Nonnull IntentSender intentSender, int requestCode, @Nonnull Intent fillInIntent) throws IntentSender.SendIntentException {
            if (mFragment != null) {
                mFragment.startIntentSenderForResult(intentSender, requestCode, fillInIntent, 0, 0, 0, null);
            } else if (mActivity != null) {
                mActivity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, 0, 0, 0, null);
            } else {
                throw new IntentSender.SendIntentException("There is no Context!");
            }
        }
    }

    enum BillingContextType {
        ACTIVITY,
        FRAGMENT
    }
}
