/*
 * Wraps the Play Billing client for subscription and in-app purchases and exposes whether the user
 * has paid as a LiveData flag, with a separate path that opens a payment screen through the HMS
 * IAP client. The constructor seeds the flag from purchase ids kept in shared preferences.
 * setupConnection connects the client, and once setup finishes, requestPurchases queries in-app
 * and then subscription purchases, acknowledges them, stores them and posts the result. Purchases
 * started with startPurchase come back in onPurchasesUpdated, which appends them to the shared
 * list, updates the flag and notifies the interactor. The purchase list, the SKU details map and
 * the flag are shared state changed from billing callbacks.
 */
package ru.sollenix.drabetia.modules;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.annimon.stream.Stream;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.support.api.client.Status;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

import drabetia.phoenix.repository.utils.DrabetiaAllPricesHelper;
import drabetia.phoenix.view.mainnew.billing.ActivityReferenceHolder;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;

/**
 * Registered as the client's purchase listener in the constructor, so every billing flow result
 * arrives in onPurchasesUpdated.
 */
public class Billing implements PurchasesUpdatedListener {
    private String TAG = Billing.class.getSimpleName();
    private BillingClient mBillingClient;
    /**
     * Combined in-app and subscription purchases: rebuilt by requestPurchases, appended by
     * onPurchasesUpdated and shrunk by deletePurchase; a nonempty list is what counts as paid.
     */
    private List<Purchase> listPurchases;
    private final List<String> listOwnedPurchase = new ArrayList<>();
    private final List<ProductInfo> listProductInfo = new ArrayList<>();
    /**
     * Keyed by SKU string and filled by both querySkuDetails and querySkuINAPP, so a later result
     * for the same SKU replaces the earlier one.
     */
    private final Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();
    /**
     * Null until the two-argument constructor runs; after that it holds true or false and only
     * moves with query, purchase, consume and user updates.
     */
    private MutableLiveData<Boolean> livePaid;
    /**
     * Set when a billing flow starts and cleared on every onPurchasesUpdated outcome.
     */
    private String currentSkuId = "";
    private C.PurchasesPlace place;
    /**
     * Optional listener; every use below checks it for null first.
     */
    private BillingCallback billingCallback;
    public void setPlace(C.PurchasesPlace place) {
        this.place = place;
    }

    private BillingInteractor interactor;

    /**
     * Leaves the client, the purchase list and livePaid null. isHasPurchase copes by returning
     * false, but the query and purchase methods need the two-argument constructor.
     */
    public Billing() {
    }

    public Billing(final Context context, BillingInteractor interactor) {
        listPurchases = new ArrayList<>();
        // Seeded from stored purchases so observers get a value before the billing connection
        // finishes.
        livePaid = new MutableLiveData<>(checkLocalPurchases());
        this.interactor = interactor;

        mBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Can only raise the flag: a false value is replaced by the user's server-side purchase
        // state, while a true value is never lowered here. Nothing happens while the user or the
        // flag is null.
        UserRepository.getInstance().liveUser().observeForever(user -> {
            if (user != null && livePaid.getValue() != null) {
                if (!livePaid.getValue()) {
                    livePaid.postValue(user.isPurchased());
                }
            }
        });
    }

    /**
     * Hashes each known price id with LibApp.md5 and returns true on the first hash found among
     * the stored strings. Example: with an empty stored list it returns false without reading
     * prices, and with stored entries but no known prices it also returns false.
     */
    private boolean checkLocalPurchases() {
        // Works on a copy, so the stored list is not changed while it is searched.
        List<String> listLocalPurchases = new ArrayList<>(SharedPreferenceManager.getInstance().getListPurchases());
        if (listLocalPurchases.isEmpty()) {
            return false;
        } else {
            List<DrabetiaAllPricesHelper.DrabetiaPrice> list = new ArrayList<>(DrabetiaAllPricesHelper.Companion.getInstance().getAllDrabetiaPrices());
            if (list.isEmpty()) {
                return false;
            }
            for (DrabetiaAllPricesHelper.DrabetiaPrice price : list) {
                if (price != null && !price.getId().isEmpty()) {
                    String md5Id = LibApp.md5(price.getId());
                    if (!md5Id.isEmpty() && listLocalPurchases.contains(md5Id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public LiveData<Boolean> getLivePaid() {
        return livePaid;
    }

    /**
     * Each call also pushes the raw flag value, which may be null, into UserRepository before
     * turning it into a plain boolean.
     */
    public boolean isHasPurchase() {
        if (livePaid == null) {
            return false;
        } else {
            Boolean hasPurchase = livePaid.getValue();
            UserRepository.getInstance().setHasPurchase(hasPurchase);
            return hasPurchase != null && hasPurchase;
        }
    }

    /**
     * Emits one boolean per details callback, true only for an OK response, and never completes.
     * Subscription details are cached in mSkuDetailsMap as a side effect.
     */
    public Observable<Boolean> querySkuDetails(final String mSkuId) {
        return Observable.create(emitter -> {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    List<String> skuList = new ArrayList<>();
                    skuList.add(mSkuId);
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                    mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                        }
                                    }
                                } else {
                                    AnalyticEvents.getInstance().sendingError("Billing response code querySkuDetails: " + billingResult.getResponseCode());
                                }
                                // An OK response with an empty or null list still emits true,
                                // although nothing was cached.
                                emitter.onNext(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
                            }
                    );
                }
        );
    }

    /**
     * Acts only on purchased, not yet acknowledged items. Pending purchases are skipped here and
     * are looked at again on the next requestPurchases. Of the acknowledgement results, only the
     * ERROR code is reported.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
                        AnalyticEvents.getInstance().sendingError(billingResult.getDebugMessage());
                    }
                });
            }
        }
    }

    /**
     * Same as querySkuDetails but for in-app products; both write into the same details map.
     */
    public Observable<Boolean> querySkuINAPP(final String inAppSkuId) {
        return Observable.create(emitter -> {
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    List<String> skuList = new ArrayList<>();
                    skuList.add(inAppSkuId);
                    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                    mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                        }
                                    }
                                } else {
                                    AnalyticEvents.getInstance().sendingError("Billing response code querySkuINAPP: " + billingResult.getResponseCode());
                                }
                                emitter.onNext(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);
                            }
                    );
                }
        );
    }

    /**
     * Each subscription starts a new connection. A disconnect emits false. A finished setup always
     * runs requestPurchases, whatever the setup code, so a failed setup comes back as a query
     * error through onError.
     */
    public Observable<Boolean> setupConnection() {
        return Observable.create(emitter -> {

            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    AnalyticEvents.getInstance().sendingError("onBillingServiceDisconnected");
                    if (!emitter.isDisposed()) {
                        emitter.onNext(false);
                    }
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    AnalyticEvents.getInstance().log(Billing.class.getSimpleName() + " onBillingSetupFinished code " + billingResult.getResponseCode() + " message " + billingResult.getDebugMessage());
                    // The Disposable from onSubscribe is not kept, so disposing the outer
                    // Observable does not cancel this query; the isDisposed checks only stop late
                    // emissions.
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
                                    AnalyticEvents.getInstance().sendingError(Billing.class.getSimpleName() + " error " + e.getMessage());
                                    if (!emitter.isDisposed()) {
                                        emitter.onError(e);
                                    }
                                }
                            });
                }
            });
        });
    }

    /**
     * Looks the SKU up as an in-app product first and falls back to a subscription query. Example:
     * a SKU that exists only as a subscription gets an empty in-app list, then the second query
     * emits its details and completes. If neither query finds it, the stream ends with an error.
     */
    public Observable<SkuDetails> querySingleSkuDetails(final String sku) {
        return Observable.create(emitter -> mBillingClient.querySkuDetailsAsync(buildSkuDetailsParams(sku, BillingClient.SkuType.INAPP), (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                SkuDetails skuDetails = list.get(0);
                if (skuDetails != null) {
                    emitter.onNext(skuDetails);
                }
                // Completes even if the first entry is null, in which case subscribers get no
                // item.
                emitter.onComplete();
            } else {
                mBillingClient.querySkuDetailsAsync(buildSkuDetailsParams(sku, BillingClient.SkuType.SUBS), (billingResult1, list1) -> {
                    if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && list1 != null && !list1.isEmpty()) {
                        SkuDetails skuDetails = list1.get(0);
                        if (skuDetails != null) {
                            emitter.onNext(skuDetails);
                        }
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception("Cant find product with provided sku: " + sku));
                    }
                });
            }
        }));
    }

    private SkuDetailsParams buildSkuDetailsParams(final String sku, @BillingClient.SkuType String skuType) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        params.setSkusList(skuList).setType(skuType);
        return params.build();
    }

    /**
     * The product must come from an earlier details query. The outcome is not returned here; it
     * arrives later in onPurchasesUpdated.
     */
    public void startPurchase(Activity activity, SkuDetails product) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(product).build();
        currentSkuId = product.getSku();
        mBillingClient.launchBillingFlow(activity, params);
    }

    /**
     * Clears the list first, then runs the in-app and subscription queries one after the other. If
     * either query fails, the Single errors and the list stays cleared or holds only in-app items,
     * while livePaid and the stored purchases are left untouched. Only the subscription purchases
     * go through handlePurchase; in-app ones are just stored.
     */
    final Single<Boolean> requestPurchases() {
        if (listPurchases == null) {
            listPurchases = new ArrayList<>();
        } else {
            listPurchases.clear();
        }
        return getInAppPurchases().flatMap(inAppPurchases -> {
            listPurchases.addAll(inAppPurchases);
            return getPurchasesSingle();
        }).flatMap(allPurchases -> {
            for (Purchase purchase : allPurchases) {
                handlePurchase(purchase);
            }
            listPurchases.addAll(allPurchases);

            removeUnnecessaryPurchases();
            boolean hasPurchase = false;
            if (listPurchases != null && !listPurchases.isEmpty()) {
                hasPurchase = true;
            }
            // postValue is used because this runs inside a billing callback, not necessarily on
            // the main thread.
            livePaid.postValue(hasPurchase);
            // Stored so the next construction can judge paid status through checkLocalPurchases
            // before any network call.
            SharedPreferenceManager.getInstance().saveListPurchases(listPurchases);
            return Single.just(hasPurchase);
        });
    }

    /**
     * Turns the asynchronous in-app purchase query into a Single that succeeds only on an OK
     * response and otherwise fails with the response code in its message.
     */
    private Single<List<Purchase>> getInAppPurchases() {
        return Single.create(emitter -> mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(list);
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("Error billing code: " + billingResult.getResponseCode()));
                }
            }
        }));
    }

    /**
     * Subscription counterpart of getInAppPurchases, used as the second step of requestPurchases.
     */
    private Single<List<Purchase>> getPurchasesSingle() {
        return Single.create(emitter -> mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(list);
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception("error billing code: " + billingResult.getResponseCode()));
                }
            }
        }));
    }

    private void removeUnnecessaryPurchases() {
        List<Purchase> listRemove = Stream.ofNullable(listPurchases).filter(purchase -> false).toList();
        if (listRemove != null && !listRemove.isEmpty()) {
            for (Purchase purchase : listRemove) {
                listPurchases.remove(purchase);
            }
        }
    }

    /**
     * Returns the live list itself, so callers see and share the same instance.
     */
    public List<ProductInfo> getListProductInfo() {
        return listProductInfo;
    }

    //HUAWEI

    private PurchaseIntentReq createPurchaseIntentReq(int priceType, String productId) {
        // The price type and product id are passed through unchanged.
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        req.setDeveloperPayload("test");
        return req;
    }

    private ActivityReferenceHolder activityReferenceHolder;

    /**
     * Asks the HMS IAP client for a purchase intent and, when the returned status has a
     * resolution, starts the payment screen with REQ_CODE_BUY, so the result arrives in the
     * activity's onActivityResult. A null result or status ends silently, and failures are only
     * logged. Nothing here changes livePaid or the purchase list.
     */
    public void goToScreenPay(final Activity context, String productId, int priceType, int REQ_CODE_BUY) {
        // create the purchase request
        Iap.getIapClient(context).createPurchaseIntent(createPurchaseIntentReq(priceType, productId)).addOnSuccessListener(result -> {
            Log.i(TAG, "createPurchaseIntent, onSuccess");
            if (result == null) {
                return;
            }

            Status status = result.getStatus();
            if (status == null) {
                return;
            }

            if (status.hasResolution()) {
                try {
                    status.startResolutionForResult(context, REQ_CODE_BUY);
                } catch (IntentSender.SendIntentException exp) {
                    Log.e(TAG, exp.getMessage());
                }
            }
        }).addOnFailureListener(e -> {
            if (e instanceof IapApiException) {
                IapApiException apiException = (IapApiException) e;
                int returnCode = apiException.getStatusCode();
                Log.e(TAG, "createPurchaseIntent, returnCode: " + returnCode);
            }
        });
    }
    //END HUAWEI

    public void consumeAllOwnedPurchase() {
        // The value posted right after the loop still reflects the list before any consume
        // finishes, because the consumes complete asynchronously. Each successful consume then
        // removes its purchase and posts again.
        if (listPurchases != null && !listPurchases.isEmpty()) {
            for (Purchase purchase : listPurchases) {
                consumeOwnedPurchase(purchase);
            }

            livePaid.postValue(listPurchases != null && !listPurchases.isEmpty());
        }
    }

    /**
     * Only an OK consume removes the purchase. A failed consume leaves it in the list and in
     * storage, so the user still counts as paid.
     */
    private void consumeOwnedPurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        mBillingClient.consumeAsync(consumeParams, (billingResult, s) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                deletePurchase(purchase);
                livePaid.postValue(listPurchases != null && !listPurchases.isEmpty());
            }
        });
    }

    /**
     * Persists after every removal so the stored list matches memory for the next
     * checkLocalPurchases.
     */
    private void deletePurchase(Purchase purchase) {
        listPurchases.remove(purchase);
        SharedPreferenceManager.getInstance().saveListPurchases(listPurchases);
    }

    /**
     * Keeps each SKU at most once.
     */
    public void addOwnedPurchase(String sku) {
        if (!listOwnedPurchase.contains(sku)) {
            listOwnedPurchase.add(sku);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            listPurchases.addAll(purchases);
            if (billingCallback != null) {
                billingCallback.onSuccess();
            }
            livePaid.setValue(true);
            // Also sets the static flag in VotingHelper, which other screens read.
            VotingHelper.isHasPurchase = true;
            currentSkuId = "";
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
            // Saves after acknowledging so the next start sees the new purchase locally.
            SharedPreferenceManager.getInstance().saveListPurchases(listPurchases);
            interactor.notifySuccessPurchase();
        } else {
            // Only the ERROR code reaches the failure path. Other codes, such as a user cancel or
            // OK with no purchases, just clear the SKU and leave the flag and the interactor
            // untouched.
            currentSkuId = "";
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
                if (billingCallback != null) {
                    billingCallback.onFailure();
                }
                livePaid.setValue(false);
                interactor.notifyBillingError(new BillingException(billingResult.getResponseCode()));
            }
        }
    }

    /**
     * Receives one call per onPurchasesUpdated: onSuccess for a completed purchase, onFailure only
     * for the ERROR code.
     */
    public interface BillingCallback {
        void onFailure();

        void onSuccess();
    }

}
