/*
 * Lists three subscription products in a RecyclerView together with their store details.
 * onCreateView inflates and binds views, builds the product list from the lock logic's sku ids,
 * sets up the list layout, then connects a BillingClient. When setup reports OK, it queries
 * subscription details for all ids, attaches matching details to the entries and installs the
 * adapter. The view model is fetched in onActivityCreated, and onDestroyView unbinds using the
 * Unbinder saved from the second bind.
 */
package drabetia.phoenix.view.game.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.view.main.ISubsGoogleCallback;
import drabetia.phoenix.view.mainnew.adapters.SubscriptionsAdapter;
import drabetia.phoenix.view.mainnew.models.AppGoogleSubscriptions;

public class SubscriptionFragment extends Fragment {

    private SubscriptionViewModel mViewModel;
    private View root;
    Unbinder unbinder;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.variants_subscriptions_list)
    RecyclerView variantsSubscriptionsList;

    private BillingClient mBillingClient;
    private List<AppGoogleSubscriptions> listSubs;

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.subscription_fragment, container, false);
        ButterKnife.bind(this, root);
        initSubs();
        initGUI();
        initBillingClient();
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    private void initGUI() {
        variantsSubscriptionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        variantsSubscriptionsList.setNestedScrollingEnabled(false);
    }

    /**
     * Builds entries in the order year, month, promocoded. The first argument is a fixed key name;
     * the second is the sku id from the lock logic.
     */
    private void initSubs() {
        listSubs = new ArrayList<>();
        listSubs.add(new AppGoogleSubscriptions("year_sub_id", DrabetiaFeatureLockLogic.getInstance().getYearSubId()));
        listSubs.add(new AppGoogleSubscriptions("month_sub_id", DrabetiaFeatureLockLogic.getInstance().getMonthSubId()));
        listSubs.add(new AppGoogleSubscriptions("promocoded_sub_id", DrabetiaFeatureLockLogic.getInstance().getPromocodedSubId()));
    }

    private void initBillingClient() {
        // With no context the client is never created, so the list gets no adapter and stays
        // empty.
        if (getContext() != null) {
            mBillingClient = BillingClient.newBuilder(getContext())
                    .enablePendingPurchases()
                    .setListener((billingResult, list) -> {

                    })
                    .build();
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Only an OK setup triggers the query. With any other code the list stays
                    // without an adapter.
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        querySkuDetails();
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect is only reported as an analytics error; nothing here
                    // reconnects.
                    AnalyticEvents.getInstance().sendingError(SubscriptionFragment.class.getSimpleName() + " onBillingServiceDisconnected");
                }
            });
        }
    }

    private void querySkuDetails() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<> ();
        for (AppGoogleSubscriptions subs : listSubs) {
            skuList.add(subs.getSkuId());
        }
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        // The adapter is installed even when the response is not OK or the list is empty, so
        // entries without details still appear.
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, list) -> {
                    // Process the result.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && list != null &&  !list.isEmpty()) {
                        for (SkuDetails skuDetails : list) {
                            for (AppGoogleSubscriptions subInList : listSubs) {
                                // Ids are compared after trimming, so " year " matches "year".
                                // Each detail is checked against every entry, so every entry that
                                // shares a sku id receives the same details.
                                if (subInList.getSkuId().trim().equals(skuDetails.getSku().trim())) {
                                    subInList.setDetails(skuDetails);
                                }
                            }
                        }
                    }
                    SubscriptionsAdapter adapter = new SubscriptionsAdapter(listSubs, new ISubsGoogleCallback() {
                        @Override
                        public void onChooseSub(SkuDetails skuDetails) {

                        }

                        @Override
                        public void openPromocode() {

                        }
                    });
                    variantsSubscriptionsList.setAdapter(adapter);
                });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the model to this fragment, so it survives
        // configuration changes of the fragment.
        mViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel.class);
    }

    @OnClick(R.id.btn_back)
    public void onClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the Unbinder kept from the bind in onCreateView, which clears the bound view
        // fields.
        unbinder.unbind();
    }
}
