/*
 * Shows purchase options and runs the purchase through one of two billing paths picked by
 * isHuaweiDevice. On Huawei, a fixed one-item list is matched to billing's product info, and a tap
 * opens a pay screen whose outcome arrives in onActivityResult. On other devices, viewCreated
 * supplies the FbPurchaseInfo list, and then a BillingClient is built. Subscription and then
 * in-app SKU details are queried in sequence and attached to that list, and the pager is rebuilt.
 * launchBilling records currentSkuDetails, which the purchase listener uses for analytics and for
 * saving votes that finishThisActivity or the auth observer turn into a congratulation dialog.
 */
package drabetia.phoenix.view.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseResultInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import ru.sollenix.drabetia.AbsActivity;
import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.CurrentLocale;
import ru.sollenix.drabetia.modules.Billing;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.repository.AndroidPurchaseProblemDialogRepository;
import ru.sollenix.drabetia.utils.CongratulationsAlertDialog;
import ru.sollenix.drabetia.utils.EventCongratulations;
import ru.sollenix.drabetia.utils.ICongratulationsAlertDialog;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;
import ru.sollenix.drabetia.utils.VotingInformationDialogBuilder;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.dialogs.AndroidProblemPurchaseDialog;
import ru.sollenix.drabetia.view.voting.NewVotingActivity;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.DrabetiaLinks;
import drabetia.phoenix.repository.DrabetiaSubscriptions;
import drabetia.phoenix.view.game.dialog.PromoDialogListener;
import drabetia.phoenix.view.game.dialog.DrabetiaPromoDialog;
import drabetia.phoenix.view.mainnew.adapters.IPurchaseAdapterListener;
import drabetia.phoenix.view.mainnew.adapters.PricesDescAdapter;
import drabetia.phoenix.view.mainnew.adapters.PurchasesAdapterViewPager;
import drabetia.phoenix.view.mainnew.adapters.SubscriptionsAdapter;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener;
import drabetia.phoenix.view.mainnew.models.AppGoogleSubscriptions;
import drabetia.phoenix.view.mainnew.models.AppHuaweiSubscription;
import drabetia.phoenix.view.mainnew.models.FbPurchaseInfo;
import drabetia.phoenix.view.mainnew.purchasesScreen.IPurchasesView;
import drabetia.phoenix.view.mainnew.purchasesScreen.SubscriptionPresenter;
import drabetia.phoenix.view.mainnew.utils.ShadowTransformer;

public class SubscriptionActivity extends AbsActivity
    implements BillingInteractorListener, IPurchasesView, View.OnClickListener {
  /**
   * Passed to billing.goToScreenPay and compared in onActivityResult, so that only the Huawei pay
   * screen's result is handled there.
   */
  private int REQ_CODE_BUY = 1003;
  /** Billing client google play */
  private BillingClient mBillingClient;
  /** This activity. */
  private Activity activity;
  /**
   * List ids google play sub.
   */
  private List<String> subs = new ArrayList<>();

  /**
   * Filled by querySkuDetails with the ids whose remote-config title is "LIFETIME"; getAppInSub
   * queries these as INAPP, while every other id goes to subs and is queried as SUBS.
   */
  private List<String> inAppId = new ArrayList<>();
  /**
   * Assigned through SubscriptionActivity_MembersInjector by the inject call in onCreate, so it is
   * only usable after that call.
   */
  @Inject BillingInteractor billingInteractor;
  /**
   * Collects the Rx subscriptions that the promo dialog callbacks start when they query the
   * promocoded SKU.
   */
  private CompositeDisposable disposable = new CompositeDisposable();

  /**
   * Built once from listPricesInfo by initSubsForGoogle; getAppInSub and querySkuDetails attach
   * SkuDetails to its entries by trimmed SKU id.
   */
  private List<AppGoogleSubscriptions> listSubsForGoogle;
  private List<AppHuaweiSubscription> listSubsForHuawei;
  /**
   * Replaced by viewCreated; getAppInSub copies SkuDetails into its entries, and the purchase
   * listener searches it for the bought item's votes.
   */
  private List<FbPurchaseInfo> listPricesInfo = new ArrayList<>();

  private Billing billing;
  private RecyclerView listPricesDesc;
  private ImageButton btnBack;
  private ViewPager viewPager;
  private RecyclerView variantsSubscriptionsList;

  private SubscriptionPresenter presenter;
  private DrabetiaPromoDialog promoDialog;
  /**
   * Taken from the "PLACE_NAME" intent extra, which is null when the extra is absent, and passed
   * to sendPurchase as the place of the purchase.
   */
  private String placeName = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before anything reads billingInteractor, which is first used in initGooglePart.
    App.getInjectionManager().getAppComponent().inject(this);
    activity = this;
    placeName = getIntent().getStringExtra("PLACE_NAME");

    App.getInstance().disableNightMode();
    // Each UI init below looks up views by id in the layout chosen here, so the layout and the
    // init branch must stay paired on the same device check.
    setContentView(
        App.getInstance().isHuaweiDevice()
            ? R.layout.activity_subscription
            : R.layout.activity_subscription_new);

    // The presenter is given this activity as its view; onResume calls createView on it every time
    // the screen resumes.
    presenter = new SubscriptionPresenter(this, App.getInstance().getPurchaseInformationRepository());

    // billing is needed by initHuaweiPart()
    initBilling();
    if (App.getInstance().isHuaweiDevice()) {
      initHiaweiGUI();
      initHuaweiPart();
    } else {
      initGoogleUI();
    }

    // On a successful auth, any votes saved by the purchase listener are turned into a
    // congratulation dialog. A failed or cancelled auth leaves the screen. Other states fall
    // through the switch unhandled.
    getAuthLiveUser()
        .observe(
            this,
            states -> {
              switch (states) {
                case IsSuccessAuth:
                  int votes = SharedPreferenceManager.getInstance().getSubscriptionsVotes();

                  // показываем диалог только если случилась покупка и возвращаем сохраненное
                  // значение в дефолт.
                  if (votes != 0) {

                    showCongratulationDialog(votes);
                  }
                  // Reset even when no dialog was shown, so a later auth success never shows a
                  // dialog for an old purchase.
                  SharedPreferenceManager.getInstance().saveSubscriptionsVotes(0);
                  break;
                case IsFailAuth:
                case IsCanceledAuth:
                  onBackPressed();
              }
            });

    // The support link is shown and the support dialog opens at once only when both the locale and
    // the repository flag allow it.
    if (App.getInstance().isRussianLocale() && AndroidPurchaseProblemDialogRepository.getInstance().isEnabled()) {
      TextView tvPurchaseProblem = findViewById(R.id.purchase_problem);
      tvPurchaseProblem.setVisibility(View.VISIBLE);

      tvPurchaseProblem.setOnClickListener(view -> showSupportDialog());
      showSupportDialog();
    }
  }

  /**
   * Builds the one-item Huawei list and copies billing's product info. It then gives ProductInfo
   * to every entry whose trimmed SKU id equals a product id; an entry with no match keeps none. A
   * tap starts the pay screen with that product id, the value 1 and REQ_CODE_BUY, and the result
   * comes back through onActivityResult.
   */
  private void initHuaweiPart() {

    initSubsForHuawei();
    List<ProductInfo> productInfo = new ArrayList<>();

    productInfo.addAll(billing.getListProductInfo());

    for (ProductInfo info : productInfo){
      for (AppHuaweiSubscription appHuaweiSubs : listSubsForHuawei){
        if (appHuaweiSubs.getSkuId().trim().equals(info.getProductId())){
          appHuaweiSubs.setProductInfo(info);
        }
      }
    }

    // variantsSubscriptionsList is only found by initHiaweiGUI, so this stays null if that lookup
    // is skipped or finds nothing.
    if (variantsSubscriptionsList != null) {
      variantsSubscriptionsList.setAdapter(
          new SubscriptionsAdapter(
              listSubsForHuawei,
              productInfo1 -> {
                String productId = productInfo1.getProductId();

                billing.goToScreenPay(activity, productId, 1, REQ_CODE_BUY);
              }));
    }
  }

  /**
   * Used both by the purchase-problem link and once directly from onCreate.
   */
  public void showSupportDialog() {
    AndroidProblemPurchaseDialog dialog = new AndroidProblemPurchaseDialog(this);
    dialog.show();
  }

  private void initBilling() {
    billing = App.getInstance().getBillingForDevice();
  }

  private void initGooglePart() {
    // Runs on every onResume: the client, the promo dialog and the subscription are made once.
    if (mBillingClient != null) return;

    // Uses listPricesInfo as it is at the first call. Later viewCreated calls replace that list
    // but return at the guard above, so listSubsForGoogle is not rebuilt.
    initSubsForGoogle(listPricesInfo);

    // Sets mBillingClient, the field that the guard above checks, so the steps after it run only
    // once.
    initBillingClient();
    initPromoDialog();
    billingInteractor.subscribe(this);
  }

  private void initPromoDialog() {

    // Both paid options query the promocoded subscription id and hand its SkuDetails to
    // launchBilling; query errors go to analytics with a "VB_ERROR:" prefix. On Huawei devices
    // both options do nothing. The social options open share pages.
    promoDialog = new DrabetiaPromoDialog(SubscriptionActivity.this, new PromoDialogListener() {
      @Override
      public void onMonthFreeClicked() {
        if (!App.getInstance().isHuaweiDevice()) {
          disposable.add(
              billing.querySingleSkuDetails(DrabetiaSubscriptions.getInstance().getPromocodedSubId())
                  .subscribe(
                      SubscriptionActivity.this::launchBilling,
                      e ->
                          AnalyticEvents.getInstance()
                              .sendingError("VB_ERROR: " + e.getMessage())));
        }
      }

      @Override
      public void onRepostClicked() {

        if (!App.getInstance().isHuaweiDevice()) {
          disposable.addAll(
              billing.querySingleSkuDetails(DrabetiaSubscriptions.getInstance().getPromocodedSubId())
                  .subscribe(
                      SubscriptionActivity.this::launchBilling,
                      e ->
                          AnalyticEvents.getInstance()
                              .sendingError("VB_ERROR: " + e.getMessage())));
        }
      }

      @Override
      public void onInstagramClicked() {
        String currentLocale = (new CurrentLocale(activity).code());

        openPageInSocialNetworks(
            "com.instagram.android",
            DrabetiaLinks.getInstance().getShareInstagram(currentLocale),
            null);
      }

      @Override
      public void onVkClicked() {
        openPageInSocialNetworks(
            "com.vkontakte.android",
            DrabetiaLinks.getInstance().getShareVkontakte(),
            null);
      }
    });
  }

  /**
   * getPackageInfo throws when the package is not installed, which sends control to the catch
   * branch. Every caller here passes a null specificUri, so both branches open fallbackUri; for
   * example, an installed app gets fallbackUri through the first branch, and a missing app gets it
   * through the catch.
   */
  private void openPageInSocialNetworks(
      String flagsBaseUri, String fallbackUri, String specificUri) {
    try {
      activity.getPackageManager().getPackageInfo(flagsBaseUri, 0);
      String uri = specificUri != null ? specificUri : fallbackUri;
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    } catch (Exception e) {
      String uri = fallbackUri;
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
  }

  /**
   * Makes one AppGoogleSubscriptions per FbPurchaseInfo, in the same order, from its type and
   * in-app id. An empty input gives an empty list, and querySkuDetails then requests no ids.
   */
  private void initSubsForGoogle(List<FbPurchaseInfo> listPricesInfo) {
    listSubsForGoogle = new ArrayList<>();
    for (FbPurchaseInfo info : listPricesInfo) {
      AppGoogleSubscriptions sub = new AppGoogleSubscriptions(info.getType(), info.getInAppId());
      listSubsForGoogle.add(sub);
    }
  }

  /**
   * Holds exactly one entry, the lifetime product, which initHuaweiPart matches against billing's
   * product ids.
   */
  private void initSubsForHuawei() {
    listSubsForHuawei = new ArrayList<>();
    AppHuaweiSubscription lifetime =
        new AppHuaweiSubscription("lifetime_innapp_id", "drabetia_lifetime_01");
    listSubsForHuawei.add(lifetime);
  }

  /**
   * The pager gets its adapter later, in initViewPagerAdapter, once listPricesInfo is known.
   */
  private void initGoogleUI() {
    listPricesDesc = findViewById(R.id.list_prices_desc);
    btnBack = findViewById(R.id.btn_back);
    viewPager = findViewById(R.id.pager_with_prices);

    btnBack.setOnClickListener(this::onClick);
    listPricesDesc.setLayoutManager(new LinearLayoutManager(this));
  }

  /**
   * Nested scrolling is turned off so that the list scrolls together with its parent rather than
   * on its own.
   */
  private void initHiaweiGUI() {
    btnBack = findViewById(R.id.btn_back);
    btnBack.setOnClickListener(SubscriptionActivity.this);
    variantsSubscriptionsList = findViewById(R.id.variants_subscriptions_list);
    variantsSubscriptionsList.setLayoutManager(new LinearLayoutManager(this));
    variantsSubscriptionsList.setNestedScrollingEnabled(false);
  }

  /**
   * The listener acts only on an OK result with a non-empty purchase list, so other results are
   * ignored. On non-Huawei devices it reports the bought item and passes the update to
   * billing.onPurchasesUpdated. It then saves the item's votes and calls finishThisActivity.
   */
  private void initBillingClient() {
    mBillingClient =
            BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(
                            (billingResult, list) -> {
                              if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                      && list != null && !list.isEmpty()) {
                                if (!App.getInstance().isHuaweiDevice()) {
                                  if (currentSkuDetails != null) {
                                    for (Purchase purchase : list) {
                                      // Only the first purchase that contains the launched SKU is
                                      // reported for revenue, with the price in micros and the
                                      // SKU's currency; a reporting exception is sent as an error,
                                      // so the flow goes on.
                                      if (purchase.getSkus().contains(currentSkuDetails.getSku())) {
                                        try {
                                          AnalyticEvents.getInstance().handlePurchase(
                                              purchase,
                                              currentSkuDetails.getPriceAmountMicros(),
                                              Currency.getInstance(currentSkuDetails.getPriceCurrencyCode()),
                                              1,
                                              currentSkuDetails.getSku()
                                          );
                                        } catch (Exception e) {
                                          AnalyticEvents.getInstance().sendingError(e.getMessage());
                                        }
                                        break;
                                      }
                                    }

                                    AnalyticEvents.getInstance()
                                            .sendPurchase(
                                                    currentSkuDetails.getSku(),
                                                    currentSkuDetails.getType(),
                                                    placeName);
                                  }

                                  billing.onPurchasesUpdated(billingResult, list);
                                }

                                FbPurchaseInfo purchaseInfo = null;

                                for (FbPurchaseInfo info : listPricesInfo) {
                                  // The match is by reference, so only the exact SkuDetails object
                                  // stored in listPricesInfo counts. When none matches, the stored
                                  // votes keep their previous value.
                                  if (info.getSkuDetails() == currentSkuDetails) {
                                    purchaseInfo = info;
                                    break;
                                  }
                                }

                                if (purchaseInfo != null) {
                                  // для дальнейшей проверки в функции finishThisActivity()
                                  SharedPreferenceManager.getInstance()
                                          .saveSubscriptionsVotes(purchaseInfo.getVotes());
                                }

                                // Runs after every OK update with purchases, whether or not a
                                // votes entry was found.
                                finishThisActivity();
                              }
                            })
                    .build();

    // Start setup. This is asynchronous and the specified listener will be called
    // once setup completes.
    mBillingClient.startConnection(
            new BillingClientStateListener() {
              @Override
              public void onBillingSetupFinished(
                      BillingResult billingResult) {
                // Runs on each setup callback; the response code is checked only inside the SKU
                // query callbacks.
                SubscriptionActivity.this.querySkuDetails();
              }

              @Override
              public void onBillingServiceDisconnected() {
                // Only reports the disconnect to analytics.
                AnalyticEvents.getInstance()
                    .sendingError(
                        SubscriptionActivity.class.getSimpleName()
                            + " onBillingServiceDisconnected");
              }
            });
  }

  /**
   * With a signed-in user, shows the congratulation dialog for the votes the listener just saved.
   * Without one, an authorization dialog offers sign-in, and the auth observer in onCreate then
   * shows the dialog for the same stored votes and resets them.
   */
  private void finishThisActivity() {
    if (UserRepository.getInstance().hasUser()) {
      int votes = SharedPreferenceManager.getInstance().getSubscriptionsVotes();
      showCongratulationDialog(votes);
    } else {
      VotingInformationDialogBuilder builder =
          new VotingInformationDialogBuilder(
              VotingInformationDialogBuilder.InformationType.AUTHORIZATION_INFO,
              this,
              UserRepository.getInstance().getUserVoices(),
              new VotingInformationDialogBuilder.IVotingInformationDialogListener() {
                @Override
                public void buyVotes() {
                  // not used
                }

                @Override
                public void auth() {
                  singIn();
                }
              });

      builder.show();
    }
  }

  /**
   * Returns at once for zero, so callers can pass the stored votes without checking them. Going to
   * voting opens NewVotingActivity and finishes this screen; closing goes back.
   */
  private void showCongratulationDialog(int votes) {
    if (votes == 0) return;

    SubscriptionActivity activity = SubscriptionActivity.this;
    ICongratulationsAlertDialog listener =
            new ICongratulationsAlertDialog() {
              @Override
              public void goToVoteScreen() {
                startActivity(new Intent(activity, NewVotingActivity.class));
                activity.finish();
              }

              @Override
              public void close() {
                onBackPressed();
              }
            };

    CongratulationsAlertDialog congratulationsAlertDialog =
            new CongratulationsAlertDialog(
                    this,
                    EventCongratulations.SuccessfulSubscriptionPurchase,
                    "",
                    listener,
                    true,
                    votes);
    congratulationsAlertDialog.show();
  }

  /**
   * Second query, for the LIFETIME ids as INAPP. It attaches the found details to Google entries
   * by trimmed id, then copies each entry's details into every FbPurchaseInfo with the same
   * trimmed in-app id. This also delivers the SUBS details found earlier. For example, an in-app
   * id " life1 " matches the SKU "life1".
   */
  private void getAppInSub() {

    SkuDetailsParams.Builder paramsSub = SkuDetailsParams.newBuilder();
    paramsSub.setSkusList(inAppId).setType(BillingClient.SkuType.INAPP);

    mBillingClient.querySkuDetailsAsync(
            paramsSub.build(),
            (billingResult, skuDetailsList) -> {
              if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                      && skuDetailsList != null && !skuDetailsList.isEmpty()) {

                for (SkuDetails details : skuDetailsList) {

                  for (AppGoogleSubscriptions appSubs : listSubsForGoogle) {

                    if (appSubs.getSkuId().trim().equals(details.getSku().trim())) {
                      appSubs.setDetails(details);
                    }
                  }
                }

                for (AppGoogleSubscriptions appSubs : listSubsForGoogle) {
                  String sub = appSubs.getSkuId();
                  // Guards the copy loop against a missing or empty price list.
                  if (listPricesInfo != null && !listPricesInfo.isEmpty())
                    for (FbPurchaseInfo info : listPricesInfo) {
                      if (info.getInAppId().trim().equals(sub.trim())) {
                        info.setSkuDetails(appSubs.getDetails());
                      }
                    }
                }
              }
              // Runs even when the query fails, so the pager is rebuilt with whatever details were
              // attached.
              updateViewPager();
            });
  }

  private void updateViewPager() {
    // Posts the rebuild to the UI thread, because it sets up the ViewPager and is reached from
    // billing callbacks.
    runOnUiThread(() -> initViewPagerAdapter(listPricesInfo));
  }

  /**
   * Splits the Google ids by title: for example, titles MONTH and LIFETIME with ids m1 and life1
   * give subs [m1] and inAppId [life1]. It queries subs first and chains getAppInSub from the
   * callback, so the INAPP query always follows, whatever the outcome. Only the ERROR code is
   * reported.
   */
  private void querySkuDetails() {
    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    for (AppGoogleSubscriptions appSubs : listSubsForGoogle) {

      if (appSubs.getTitleRemoteConfig().trim().equals("LIFETIME")) {
        inAppId.add(appSubs.getSkuId().trim());
      } else {
        subs.add(appSubs.getSkuId().trim());
      }
    }
    params.setSkusList(subs).setType(BillingClient.SkuType.SUBS);

    mBillingClient.querySkuDetailsAsync(
        params.build(),
        (billingResult, skuDetailsList) -> {
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
              && skuDetailsList != null && !skuDetailsList.isEmpty()) {

            for (SkuDetails details : skuDetailsList) {
              for (AppGoogleSubscriptions appSubs : listSubsForGoogle) {
                if (appSubs.getSkuId().trim().equals(details.getSku().trim())) {
                  appSubs.setDetails(details);
                }
              }
            }
          } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
            AnalyticEvents.getInstance()
                .sendingError(
                    "querySkuDetails billing response code: "
                        + billingResult.getResponseCode()
                        + " "
                        + billingResult.getDebugMessage());
          }
          getAppInSub();
        });
  }

  /**
   * The promo help opens only after initPromoDialog has created the dialog; before that,
   * promoDialog is null and nothing happens.
   */
  private IPurchaseAdapterListener getListener() {
    return new IPurchaseAdapterListener() {
      @Override
      public void openHelpAboutPromoCode() {
        if (promoDialog != null) promoDialog.show();
      }

      @Override
      public void onBuy(SkuDetails skuDetails) {
        SubscriptionActivity.this.launchBilling(skuDetails);
      }
    };
  }

  /**
   * Set only by launchBilling and read by the purchase listener, so any later OK purchase update
   * is attributed to the most recently launched item.
   */
  private SkuDetails currentSkuDetails;

  public void launchBilling(SkuDetails skuDetails) {
    BillingFlowParams billingFlowParams =
        BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();

    // Stored before the flow starts so that the listener, which fires after the flow, can find it.
    // launchBillingFlow needs mBillingClient, which initGooglePart creates.
    currentSkuDetails = skuDetails;
    mBillingClient.launchBillingFlow(this, billingFlowParams);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the Huawei pay result is handled here; a null Intent shows an "error" toast and stops.
    if (requestCode == REQ_CODE_BUY) {
      if (data == null) {
        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        return;
      }
      PurchaseResultInfo result = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
      switch (result.getReturnCode()) {
        // payment succeeded
        case 0:
          try {

            // Holds the product id read from the purchase JSON, not the raw purchase data.
            String inAppPurchaseData = new InAppPurchaseData(result.getInAppPurchaseData()).getProductId();

            billing.addOwnedPurchase(inAppPurchaseData);
          } catch (JSONException e) {
            Log.e(SubscriptionActivity.class.getSimpleName(),
                "createConsumeOwnedPurchaseReq JSONExeption");
          }

          // Runs even when parsing failed above, so a paid result always leaves the screen.
          onBackPressed();
          break;
        // payment has been canceled
        case 60000:
          Toast.makeText(this, "user cancel", Toast.LENGTH_SHORT).show();
          break;
        // product is already owned
        case 60051:
          Toast.makeText(this, "you have owned the product", Toast.LENGTH_SHORT).show();
          break;
        default:
          Toast.makeText(this, "Pay failed", Toast.LENGTH_SHORT).show();
          break;
      }
    }
  }

  /**
   * Interactor callbacks are accepted but do nothing in this activity.
   */
  @Override
  public void onBillingError(BillingException billingException) {}

  @Override
  public void onSuccessPurchase() {}

  /**
   * Sets the price description adapter when one is given. It then replaces listPricesInfo and
   * rebuilds the pager. Google billing starts only with a network connection; without one, no
   * BillingClient exists until a later call finds a network.
   */
  @Override
  public void viewCreated(PricesDescAdapter adapter, List<FbPurchaseInfo> listPricesInfo) {
    if (adapter != null) {
      listPricesDesc.setAdapter(adapter);
    }

    if (listPricesInfo != null) {
      this.listPricesInfo = listPricesInfo;
      updateViewPager();

      if (((LibApp) LibApp.context()).isNetworkConnected()) {
        initGooglePart();
      }
    }
  }

  /**
   * A new adapter is built on every call. The page listener captures the list passed in and, for
   * an in-range page, sets that item's votes on the presenter.
   */
  private void initViewPagerAdapter(List<FbPurchaseInfo> listPricesInfo) {
    PurchasesAdapterViewPager mAdapter =
        new PurchasesAdapterViewPager(this, listPricesInfo, dpToPixels(2), getListener());

    ShadowTransformer shadowTransformer = new ShadowTransformer(viewPager, mAdapter);

    shadowTransformer.enableScaling(true);

    viewPager.setAdapter(mAdapter);
    viewPager.setPageTransformer(false, shadowTransformer);
    viewPager.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {
              @Override
              public void onPageScrolled(
                      int position, float positionOffset, int positionOffsetPixels) {}

              @Override
              public void onPageSelected(int position) {

                if (position < listPricesInfo.size()) {
                  FbPurchaseInfo subsInfo = listPricesInfo.get(position);
                  if (presenter != null) presenter.setVotesToSubscribe(subsInfo.getVotes());
                }
              }

              @Override
              public void onPageScrollStateChanged(int state) {}
            });

    // Up to three pages on each side stay built, so the shadow transformer can scale the
    // neighbouring pages.
    viewPager.setOffscreenPageLimit(3);
    // Syncs the presenter with the page showing now. An empty list makes get throw, and the
    // exception is only logged; for example, an empty list at item 0 is logged and skipped.
    try {
    if (presenter != null)
      presenter.setVotesToSubscribe(listPricesInfo.get(viewPager.getCurrentItem()).getVotes());
    } catch (Exception e) {
      Log.e(SubscriptionActivity.class.getSimpleName(), e.getMessage());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Asks the presenter to build its view on every resume, which is why initGooglePart guards
    // against running twice.
    presenter.createView();
  }

  /**
   * Scales by the display density: 2 dp at density 2.0 gives 4.0 px.
   */
  public static float dpToPixels(int dp) {
    return dp * App.getInstance().getResources().getDisplayMetrics().density;
  }

  @Override
  public void onClick(View v) {
    // Only the back button is handled; clicks from other views are ignored.
    if (v.getId() == R.id.btn_back) onBackPressed();
  }
}
