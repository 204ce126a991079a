/*
 * Shows a subscription dialog with a pager of locked pro features and two buttons: one opens a
 * promo dialog, the other starts a yearly purchase. onCreateView injects the BillingInteractor and
 * subscribes to it, fetches device billing, inflates and binds views, and resolves
 * currentProFeature. It then builds the feature list from the lock logic and sets up the pager and
 * promo dialog. Purchase paths query sku details for an id from the lock logic and start the
 * purchase on the hosting activity, and a successful purchase reported to this listener dismisses
 * the dialog. onDestroyView undoes the subscribe and the bind done in onCreateView.
 */
package drabetia.phoenix.view.game.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crash.FirebaseCrash;
import com.rd.PageIndicatorView;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.CurrentLocale;
import ru.sollenix.drabetia.modules.Billing;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.eventbus.ProFeatures;
import ru.sollenix.drabetia.view.game.dialog.subscription.LayoutPagerAdapter;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.repository.DrabetiaLinks;
import drabetia.phoenix.view.game.dialog.PromoDialog;
import drabetia.phoenix.view.game.dialog.PromoDialogListener;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener;

public class SubscriptionDialogFragment extends DialogFragment implements BillingInteractorListener {

    @Inject
    BillingInteractor billingInteractor;
    /**
     * Set in onCreateView. It supplies the lock flags that build proFeatures and the sku ids used
     * by every purchase path.
     */
    private DrabetiaFeatureLockLogic drabetiaFeatureLockLogic;
    Billing billing;
    @BindView(R.id.viewPagerThxCards)
    ViewPager viewPagerThxCards;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    @BindView(R.id.btnFree)
    LinearLayout btnFree;
    @BindView(R.id.btnYearAtAHalfPrice)
    LinearLayout btnYearAtAHalfPrice;
    /**
     * The feature whose page the pager opens on. It is saved and read under the key "PRO_FEATURE".
     */
    ProFeatures currentProFeature;
    Unbinder unbinder;

    private PromoDialog promoDialog;
    private List<ProFeatures> proFeatures;


    /**
     * Puts the feature in the arguments under "PRO_FEATURE", so onCreateView can read it when no
     * saved state exists.
     */
    public static SubscriptionDialogFragment newInstance(ProFeatures currentProFeature) {
        Bundle args = new Bundle();
        args.putSerializable("PRO_FEATURE", currentProFeature);
        SubscriptionDialogFragment fragment = new SubscriptionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come first: billingInteractor stays null until inject runs, and the next
        // line calls it.
        App.getInjectionManager().getAppComponent().inject(this);
        billingInteractor.subscribe(this);
        billing = App.getInstance().getBillingForDevice();

        Icepick.restoreInstanceState(this, savedInstanceState);



        View v = inflater.inflate(R.layout.fragment_subscription_dialog, container, false);
        unbinder = ButterKnife.bind(this, v);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // currentProFeature is looked up in this order: the value Icepick restored, then the saved
        // bundle, then the arguments. On first show savedInstanceState is null, so the value from
        // newInstance is used.
        if (currentProFeature == null) {
            if (savedInstanceState != null) {
                currentProFeature = (ProFeatures) savedInstanceState.getSerializable("PRO_FEATURE");
            } else if (getArguments() != null) {
                currentProFeature = (ProFeatures) getArguments().getSerializable("PRO_FEATURE");
            }
        }

        drabetiaFeatureLockLogic = DrabetiaFeatureLockLogic.getInstance();
        // Must run before initViewPager, because the adapter and the indexOf lookup both read
        // proFeatures.
        proFeatures = getProFeatures();

        initViewPager();
        initPromoDialog();
        return v;
    }

    /**
     * Builds the list in a fixed order and includes only locked features. If only rewind and
     * tonality are locked, the result is [REWIND, CHANGE_TONALITY]; if nothing is locked, the list
     * is empty. ALL_LESSONS is added when at least one lesson level is locked.
     */
    private List<ProFeatures> getProFeatures() {
        List<ProFeatures> features = new ArrayList<>();
        if (drabetiaFeatureLockLogic.getNoAdsLocked()) features.add(ProFeatures.WITHOUT_AD);
        if (drabetiaFeatureLockLogic.getListeningLocked()) features.add(ProFeatures.LISTEN_RESULT);
        if (drabetiaFeatureLockLogic.getRewindLocked()) features.add(ProFeatures.REWIND);
        if (drabetiaFeatureLockLogic.getSuggestSongLocked()) features.add(ProFeatures.SUGGEST_SONG);
        if (drabetiaFeatureLockLogic.getTonalityChangingLocked()) features.add(ProFeatures.CHANGE_TONALITY);
        if (!drabetiaFeatureLockLogic.getLessonLockedLevels().isEmpty()) features.add(ProFeatures.ALL_LESSONS);
        return features;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar. requestFeature has to be called before the dialog gets its
        // content, which is why it happens right after creation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to full width with height fitted to content. This runs
            // on each resume, once the window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initViewPager() {
        LayoutPagerAdapter layoutPagerAdapter = new LayoutPagerAdapter(proFeatures);
        viewPagerThxCards.setAdapter(layoutPagerAdapter);
        pageIndicatorView.setViewPager(viewPagerThxCards);
        setCurrentViewPagerItem();
    }


    private void setCurrentViewPagerItem() {
        // indexOf returns -1 when currentProFeature is null or not in the list, for example when
        // that feature is no longer locked. ViewPager clamps a negative index to the first page.
        int currentIndex = proFeatures.indexOf(currentProFeature);
        viewPagerThxCards.setCurrentItem(currentIndex, true);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initPromoDialog() {
        // The promo dialog has four callbacks. Month-free and repost start purchases of the month
        // and promocoded subscriptions; Instagram and VK open social pages.
        promoDialog = new PromoDialog(getContext(), new PromoDialogListener() {
            @Override
            public void onMonthFreeClicked() {
                // Looks up sku details for the month id, then starts the purchase flow on the
                // hosting activity. Errors are logged and reported instead of being shown to the
                // user.
                billing.querySingleSkuDetails(drabetiaFeatureLockLogic.getMonthSubId())
                        .subscribe(skuDetails -> {
                            billing.startPurchase(getActivity(), skuDetails);
                        }, error -> {
                            Log.e("VB_ERROR", error.getMessage(), error);
                            FirebaseCrash.report(error);
                        });
            }

            @Override
            public void onRepostClicked() {
                billing.querySingleSkuDetails(drabetiaFeatureLockLogic.getPromocodedSubId())
                        .subscribe(skuDetails -> {
                            billing.startPurchase(getActivity(), skuDetails);
                        }, error -> {
                            Log.e("VB_ERROR", error.getMessage(), error);
                            FirebaseCrash.report(error);
                        });
            }

            @Override
            public void onInstagramClicked() {
                // The Instagram link depends on the device locale code, while the VK link takes no
                // argument.
                CurrentLocale locale = new CurrentLocale(getActivity());
                openPageInSocialNetworks("com.instagram.android", DrabetiaLinks.getInstance().getShareInstagram(locale.code()), null);
            }

            @Override
            public void onVkClicked() {
                openPageInSocialNetworks("com.vkontakte.android", DrabetiaLinks.getInstance().getShareVkontakte(), null);
            }


        });
    }

    /**
     * Prefers uriStr when it is given. Both callers pass null, so urlStr is opened either way. The
     * catch covers any exception, including a failure of startActivity inside the try, and falls
     * back to the web link.
     */
    private void openPageInSocialNetworks(String packageStr, String urlStr, String uriStr) {
        try {
            PackageManager pm = getActivity().getPackageManager();
            // Throws if the app is not installed; then the web link is opened instead
            pm.getPackageInfo(packageStr, 0);
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr != null ? uriStr : urlStr));
            getActivity().startActivity(i);
        } catch (Exception e) {
            // This fallback sits outside the try, so an exception here propagates to the caller.
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribing balances the subscribe in onCreateView. unbind clears the bound view
        // fields and their click listeners.
        billingInteractor.unsubscribe(this);
        unbinder.unbind();
    }

    @Override
    public void onBillingError(BillingException billingException) {

    }

    @OnClick(R.id.btnFree)
    public void onBtnFreeClicked() {
        // Opens the promo dialog built in onCreateView. Its month-free and repost callbacks lead
        // to purchases.
        promoDialog.show();
    }

    @OnClick(R.id.btnYearAtAHalfPrice)
    public void onBtnYearAtAHalfPriceClicked() {
        // Same query-then-purchase flow as the promo callbacks, but with the yearly subscription
        // id.
        billing.querySingleSkuDetails(drabetiaFeatureLockLogic.getYearSubId())
                .subscribe(skuDetails -> {
                    billing.startPurchase(getActivity(), skuDetails);
                }, error -> {
                    Log.e("VB_ERROR", error.getMessage(), error);
                    FirebaseCrash.report(error);
                });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreateView reads when savedInstanceState is not null.
        outState.putSerializable("PRO_FEATURE", currentProFeature);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onSuccessPurchase() {
        // Called through BillingInteractorListener after a completed purchase. It closes the
        // dialog.
        dismiss();
    }
}
