/*
 * Runs a vote-pack sale from store query to credit. loadVotePacks connects, asks for votes_1 to
 * votes_10 and passes a map from vote count to product details to BillingRepository. pay keeps the
 * caller's callback and launches the flow; the store's answer comes to onPurchasesUpdated, which
 * sums the first purchased pack's votes, keeps that purchase and asks UserRepository to add the
 * votes, handing it this object. onSuccessPay consumes the kept purchase and reports success. The
 * callback and kept purchase are shared fields, so a second pay before the first ends replaces the
 * first caller's callback.
 */
package ru.sollenix.drabetia.view.voting.repository;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.sollenix.drabetia.view.voting.interfaces.IBuyingVotesCallback;
import ru.sollenix.drabetia.view.voting.interfaces.IPurchases;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

/**
 * Sells vote packs through Play Billing. The pack of n votes is the in-app product "votes_n", n
 * from 1 to 10; the details of those the store sells go to BillingRepository, which prices the
 * buying screen. A bought pack is credited to the signed-in user by the addVotes function, then
 * consumed so that it can be bought again.
 */
public class VotesPurchases implements IPurchases, PurchasesUpdatedListener {

    /**
     * A product id is this prefix plus the vote count, so "votes_3" is the pack of 3 votes.
     */
    private static final String SKU_PREFIX = "votes_";
    private static final int PACKS = 10;

    private final Activity activity;
    private final BillingClient billingClient;
    private IBuyingVotesCallback iBuyingVotesCallback;
    /**
     * The purchase sent for crediting and not yet consumed; set in onPurchasesUpdated and cleared
     * by onSuccessPay.
     */
    private Purchase creditedPurchase;

    public VotesPurchases(Activity activity) {
        this.activity = activity;
        // This object is registered as the listener, so every purchase update from the client
        // arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();
    }

    /**
     * Connects to the store and hands the packs on sale to BillingRepository, with this as the
     * buyer.
     */
    public void loadVotePacks() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Without a working connection nothing is queried and BillingRepository gets no
                // map at all, not even an empty one.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                // The ids are built in count order, so a product's index in this list plus one is
                // its vote count.
                List<String> skus = new ArrayList<>();
                for (int votes = 1; votes <= PACKS; votes++) {
                    skus.add(SKU_PREFIX + votes);
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skus)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
                    // On a failed query or a null list the map stays empty and is still passed to
                    // BillingRepository.
                    Map<Integer, SkuDetails> detailsMap = new HashMap<>();
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
                        for (SkuDetails details : detailsList) {
                            // indexOf gives -1 for an id that was not asked for, making votes 0 so
                            // it is skipped; votes_7 sits at index 6 and maps to 7.
                            int votes = skus.indexOf(details.getSku()) + 1;
                            if (votes > 0) {
                                detailsMap.put(votes, details);
                            }
                        }
                    }
                    BillingRepository.getInstance().setDetailsMap(VotesPurchases.this, detailsMap);
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Starts the purchase of the pack; without one (none on sale) it fails at once.
     */
    @Override
    public void pay(SkuDetails skuDetails, IBuyingVotesCallback iBuyingVotesCallback) {
        // Stored before any check so that the immediate failure below, and the store's later
        // answer, reach this caller.
        this.iBuyingVotesCallback = iBuyingVotesCallback;
        if (skuDetails == null) {
            onFailurePay("No vote pack on sale");
            return;
        }
        BillingResult result = billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        // A flow that fails to launch fails at once; a launched flow ends later in
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            onFailurePay(result.getDebugMessage());
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or an OK answer with no purchase list, reports failure.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            onFailurePay(billingResult.getDebugMessage());
            return;
        }
        for (Purchase purchase : purchases) {
            int votes = 0;
            // A purchase may carry several ids; its votes are the sum of what BillingRepository
            // counts for each.
            for (String sku : purchase.getSkus()) {
                votes += BillingRepository.getInstance().getVotes(sku);
            }
            // Pending purchases and ones worth no votes are skipped and stay unconsumed; if every
            // purchase is skipped, neither callback is called.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || votes == 0) {
                continue;
            }
            User user = UserRepository.getInstance().getUser();
            // Without a signed-in user nothing is credited or consumed and the rest of the list is
            // left alone.
            if (user == null) {
                onFailurePay("Not signed in");
                return;
            }
            // Only the first creditable purchase is credited, since the method returns right after
            // it; its original JSON goes with the request.
            creditedPurchase = purchase;
            UserRepository.getInstance().addVoiceWithCoefficient(activity, user.getUuid(),
                    purchase.getOriginalJson(), votes, this);
            return;
        }
    }

    /** The votes are credited: the pack is used up. */
    @Override
    public void onSuccessPay() {
        // Consuming lets the same pack be bought again; the field is cleared at once without
        // waiting for consumeAsync's result, so a second success does not consume it twice.
        if (creditedPurchase != null) {
            ConsumeParams params = ConsumeParams.newBuilder()
                    .setPurchaseToken(creditedPurchase.getPurchaseToken())
                    .build();
            billingClient.consumeAsync(params, (result, token) -> {
            });
            creditedPurchase = null;
        }
        if (iBuyingVotesCallback != null) {
            iBuyingVotesCallback.onSuccess();
        }
    }

    @Override
    public void onFailurePay(String message) {
        // The message is not passed on; the caller only learns that the purchase failed.
        if (iBuyingVotesCallback != null) {
            iBuyingVotesCallback.onFailure();
        }
    }
}
