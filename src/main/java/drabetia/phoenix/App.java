/*
 * Application subclass that runs process-wide startup and holds shared state, reachable through
 * the static getInstance() and getInjectionManager(). onCreate publishes the instance first, then
 * sets up Firebase, date-time support, dependency injection, receivers for connectivity and
 * headset changes, toast styling, remote config, analytics, billing and the messaging token, in
 * that order. Remote config arrives asynchronously, and its values are handed to several static
 * holders, to this object's prediction flags and to the purchase information repository. Billing
 * connects through a chain that queries store details for each price DrabetiaAllPricesHelper
 * lists, except on builds whose package name contains ".huawei". The stored language is applied to
 * resources in attachBaseContext and can be applied again through reloadAttachBaseContext.
 */
package drabetia.phoenix;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.amplitude.api.Amplitude;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.modules.Billing;
import ru.sollenix.drabetia.repository.AndroidPurchaseProblemDialogRepository;
import ru.sollenix.drabetia.repository.CongratsDialogueRepository;
import ru.sollenix.drabetia.utils.AndroidHitNoteDifficultyManager;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceViewModel;
import ru.sollenix.drabetia.view.settings.LocaleManager;
import ru.sollenix.drabetia.view.voting.repository.NumberOfVotes;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.GmailAccess;
import drabetia.phoenix.repository.LessonTeacherLogic;
import drabetia.phoenix.repository.PurchaseInformationRepository;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.repository.DrabetiaLinks;
import drabetia.phoenix.repository.DrabetiaSubscriptions;
import drabetia.phoenix.repository.utils.DrabetiaAllPricesHelper;
import drabetia.phoenix.view.game.utils.DrabetiaAdsHelper;
import drabetia.phoenix.view.mainnew.di.InjectionManager;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractor;
import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractorListener;
import drabetia.phoenix.view.mainnew.utils.HeadphonesPlugReceiver;
import drabetia.phoenix.view.mainnew.utils.NetworkChangeReceiver;
import drabetia.phoenix.view.mainnew.utils.RateManagerDrabetia;

public class App extends LibApp implements NetworkStateChangeInteractorListener {

    /**
     * The three injected fields are null until initInject() runs App_MembersInjector, so
     * setupNetworkStateUpdating() and initBilling(), which read them, must come after it, as
     * onCreate orders them.
     */
    @Inject
    NetworkChangeReceiver networkChangeReceiver;
    @Inject
    NetworkStateChangeInteractor networkStateChangeInteractor;
    @Inject
    BillingInteractor billingInteractor;

    private HeadphonesPlugReceiver headphonesPlugReceiver;
    /**
     * Assigned at the start of onCreate, so getInstance() returns null for any caller that runs
     * before that.
     */
    private static App instance;
    private Billing billing;
    private PurchaseInformationRepository purchaseInformationRepository;
    /**
     * Static and created in initInject(), so getInjectionManager() returns null until onCreate has
     * reached that step.
     */
    private static InjectionManager injectionManager;
    private boolean isNeedShowCongratulationDialog = false;
    /**
     * Keeps its initial value until the messaging token task succeeds in getFirebaseToken(); a
     * failed task leaves it unchanged.
     */
    private String userToken = "";
    /**
     * Both prediction flags stay false unless the remote config fetch succeeds, since only that
     * listener assigns them.
     */
    private boolean predictionSpend = false;
    private boolean predictionFinishLesson = false;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Set before super.onCreate() so getInstance() already returns this object while the rest
        // of startup, including the parent's onCreate, runs.
        instance = this;
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // The installation id arrives asynchronously and reaches setInstallId only on success; a
        // failed lookup sets nothing.
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(id -> setInstallId(id));

        // Created before initFirebaseRemoteConfig() so the fetch listener, through
        // getPurchaseInformationDescription(), always finds a repository.
        purchaseInformationRepository = new PurchaseInformationRepository();

        // для vectordrawable
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // disable night mode
        disableNightMode();

        AndroidThreeTen.init(this);
        // Must precede setupNetworkStateUpdating() and initBilling(), which register and pass the
        // fields this call injects.
        initInject();
        setupNetworkStateUpdating();
        Toasty.Config.getInstance()
                .setErrorColor(Color.RED)
                .setInfoColor(Color.CYAN)
                .setSuccessColor(Color.GREEN)
                .setWarningColor(Color.YELLOW)
                .setTextColor(Color.WHITE)
                .setTextSize(15)
                .apply();
        // Returns at once; the fetched values are applied later in the completion listener, after
        // the remaining startup steps.
        initFirebaseRemoteConfig();
        initAnalyticEvent();
        // fetchAndActivate() above only finishes later, so billing starts with the price list that
        // DrabetiaAllPricesHelper holds before this launch's remote config is applied.
        initBilling();
        // The token is requested asynchronously; on success it is stored in userToken and used as
        // the analytics profile id.
        getFirebaseToken();
        RateManagerDrabetia.getInstance().init();
        headphonesPlugReceiver = new HeadphonesPlugReceiver();
        // Plug and Bluetooth headset broadcasts reach only a receiver registered in code.
        IntentFilter headphonesFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headphonesFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        headphonesFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(headphonesPlugReceiver, headphonesFilter);

        // Firebase accepts this only before any other use of the database instance, so it has to
        // stay ahead of all database reads and writes.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }

    public void disableNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

    }

    /**
     * Wraps the notes in a VbVocalRange (normalized by swapToNormal), serializes a VbUserData
     * holding it to JSON with Gson, stores that JSON through SharedPreferenceManager and returns
     * it; if serializing or storing throws, the error is logged and null is returned.
     */
    public String setUserData(NoteSign minNote, NoteSign maxNote) {
        VbVocalRange range = new VbVocalRange(minNote, maxNote).swapToNormal();

        VbUserData userData = new VbUserData(range);
        try {
            Gson gson = new Gson();
            String data = gson.toJson(userData);
            SharedPreferenceManager.getInstance().setVbUserData(data);
            return data;
        } catch (Exception e) {
            Log.e(SettingVoiceViewModel.class.getSimpleName(), "Ошибка при сохраннении данных пользователя");
        }

        return null;
    }

    public HeadphonesPlugReceiver getHeadphonesPlugReceiver() {
        return headphonesPlugReceiver;
    }

    /**
     * On a failed task the listener returns without touching userToken or the analytics profile
     * id.
     */
    private void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    userToken = task.getResult();
                    AnalyticEvents.getInstance().setUserProfileId(userToken);
                });
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Activates AppMetrica with automatic activity tracking, then hands Firebase Analytics and an
     * initialized Amplitude client to AnalyticEvents, which later calls in this class use for user
     * properties and error reports.
     */
    private void initAnalyticEvent() {

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();

        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
        AnalyticEvents.getInstance().initAnalytics(
                FirebaseAnalytics.getInstance(this),
                Amplitude.getInstance().initialize(this, "YOUR_AMPLITUDE_API_KEY"));
    }

    public void initInject() {
        injectionManager = new InjectionManager(this);
        injectionManager.getAppComponent().inject(this);
        networkStateChangeInteractor.subscribe(this);
        CourseRepository.getInstance();
    }

    /**
     * On builds detected by isHuaweiDevice() the no-argument Billing is created and no store
     * connection or SKU query starts; otherwise Billing gets the injected interactor and
     * loadBilling() runs at once.
     */
    private void initBilling() {
        if (isHuaweiDevice()) {
            billing = new Billing();
        } else {
            billing = new Billing(instance, billingInteractor);
            loadBilling();
        }
    }

    /**
     * Returns false until a successful remote config fetch sets it from
     * "prediction_finish_lesson".
     */
    public boolean isPredictionFinishLesson() {
        return predictionFinishLesson;
    }

    public boolean isPredictionSpend() {
        return predictionSpend;
    }

    /**
     * Registers the injected receiver in code for the connectivity action, so it receives
     * broadcasts only while the process is running.
     */
    private void setupNetworkStateUpdating() {

        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * With isDebug true both the fetch timeout and the minimum fetch interval become 10 seconds;
     * with false the library defaults stay, and onCreate always passes false.
     */
    private FirebaseRemoteConfigSettings getFirebaseRemoteConfig(boolean isDebug) {
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        if (isDebug) {
            builder.setFetchTimeoutInSeconds(10).setMinimumFetchIntervalInSeconds(10);
        }
        return builder.build();
    }

    /**
     * Applies settings, then fetches and activates; all reading happens in the completion listener
     * and only on success, so a failed fetch leaves every holder and flag below as it was.
     */
    private void initFirebaseRemoteConfig() {
        FirebaseRemoteConfigSettings settings = getFirebaseRemoteConfig(false);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setConfigSettingsAsync(settings);
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseRemoteConfig firebaseRemoteConfig1 = FirebaseRemoteConfig.getInstance();
                String drabetiaFeatureLockLogic = firebaseRemoteConfig1.getString("drabetia_feature_lock_logic");
                String androidDrabetiaPurchaseProblemDialog = firebaseRemoteConfig1.getString("android_drabetia_purchase_problem_dialog");
                String drabetiaPrices = firebaseRemoteConfig1.getString("drabetia_prices");
                String remoteConfigLessonWithTeacher = firebaseRemoteConfig1.getString("lesson_with_teacher");
                String remoteConfigCongratsDialogue = firebaseRemoteConfig1.getString("congrats_dialogue");
                String remoteConfigGmailAccess = firebaseRemoteConfig1.getString("gmail_access");
                // getLong is narrowed to int by cast, so a value beyond int range wraps instead of
                // failing.
                int drabetiaVoteCoefficient = (int) firebaseRemoteConfig1.getLong("drabetia_vote_coefficient");
                String remoteConfigAllPrices = firebaseRemoteConfig1.getString("drabetia_all_prices");

                String remoteConfigDifficultyNotes = firebaseRemoteConfig1.getString("android_drabetia_hit_note_difficulty_v2");

                // The remote difficulty is saved only while the user has not changed difficulty
                // locally, so a local choice is never overwritten by the fetch.
                if (!SharedPreferenceManager.getInstance().isChangeDifficultyNotesLocal()) {
                    AndroidHitNoteDifficultyManager.INSTANCE.saveAndroidHitNoteDifficulty(remoteConfigDifficultyNotes);
                }

                String promoCodes = firebaseRemoteConfig1.getString("android_drabetia_promocodes");

                initPromocodes(promoCodes);

                // Updates the price list after initBilling() has already queried the store, so new
                // prices take effect for billing only on a later launch.
                DrabetiaAllPricesHelper.Companion.getInstance().setInstance(remoteConfigAllPrices);

                VotingHelper.getInstance().setDrabetiaVoteCoefficient(drabetiaVoteCoefficient);

                // Reads the two purchase description keys from the config just activated.
                getPurchaseInformationDescription();

                predictionSpend = firebaseRemoteConfig1.getBoolean("prediction_spend");
                predictionFinishLesson = firebaseRemoteConfig1.getBoolean("prediction_finish_lesson");

                AnalyticEvents.getInstance().setPredictionSpendUserProperty(predictionSpend);
                AnalyticEvents.getInstance().setPredictionFinishLessonUserProperty(predictionFinishLesson);

                // Each setInstance receives the raw string read above; how it is parsed is left to
                // each holder.
                DrabetiaFeatureLockLogic.setInstance(drabetiaFeatureLockLogic);
                CongratsDialogueRepository.setInstance(remoteConfigCongratsDialogue);
                LessonTeacherLogic.setInstance(remoteConfigLessonWithTeacher);
                GmailAccess.setInstance(remoteConfigGmailAccess);
                DrabetiaSubscriptions.setInstance(drabetiaPrices);
                AndroidPurchaseProblemDialogRepository.setInstance(androidDrabetiaPurchaseProblemDialog);

                String drabetiaLinks = firebaseRemoteConfig1.getString("drabetia_links");
                long drabetiaAdsPercent = firebaseRemoteConfig1.getLong("android_drabetia_ads_percent");
                // The ads percent is passed on as the long read from config, with no range check
                // here.
                DrabetiaAdsHelper.getInstance().setDrabetiaAdsPercent(drabetiaAdsPercent);
                long drabetiaLessonVoterCount = firebaseRemoteConfig1.getLong("vb_lesson_vote_count");
                // parseInt throws NumberFormatException for a value outside int range. That would
                // abort this listener before DrabetiaLinks is set.
                NumberOfVotes.getInstance().setCount(Integer.parseInt(String.valueOf(drabetiaLessonVoterCount)));

                // Runs last, so any exception thrown earlier in the listener leaves DrabetiaLinks
                // without this fetch's value.
                DrabetiaLinks.setInstance(drabetiaLinks);
            }
        });
    }

    /**
     * Reads from whatever config is currently active; called from the fetch listener it sees the
     * new values, called earlier it sees the previous activation or defaults.
     */
    public void getPurchaseInformationDescription() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String valuePrice = firebaseRemoteConfig.getString("drabetia_prices_desc");
        purchaseInformationRepository.setListPricesDesc(purchaseInformationRepository.getListPurchaseDes(valuePrice));
        String valuePurchase = firebaseRemoteConfig.getString("drabetia_prices_v3");
        purchaseInformationRepository.initListFbListPurchases(valuePurchase);
    }

    /**
     * The base context can be attached only once, so the stored language is applied to the
     * resources already attached.
     */
       public void reloadAttachBaseContext(Context base){
        // Updates the app-wide Resources in place with the localized configuration and the current
        // display metrics, so strings loaded afterwards use the stored language.
        Context localized = LocaleManager.updateResources(base, LocaleManager.getCurrentLanguage(base));
        getResources().updateConfiguration(localized.getResources().getConfiguration(), getResources().getDisplayMetrics());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is localized before attaching, so resources resolve in the stored
        // language from the first lookup; MultiDex is installed right after attaching.
        super.attachBaseContext(LocaleManager.updateResources(base, LocaleManager.getCurrentLanguage(base)));
        MultiDex.install(this);
    }

    public static InjectionManager getInjectionManager() {
        return injectionManager;
    }

    /**
     * True only when the stored language code equals "ru" exactly; "ru-RU" or "RU" would give
     * false.
     */
    public boolean isRussianLocale() {
        return
                LocaleManager.getCurrentLanguage(getApplicationContext())
                        .equals("ru");
    }

    /**
     * Decided by package name, not by hardware: a package such as "com.example.huawei" returns
     * true on any device.
     */
    public boolean isHuaweiDevice() {
        return getApplicationContext().getApplicationInfo().packageName.contains(".huawei");
    }

    // after connecting, queries SKU details for every configured price in turn
    private Disposable loadBilling() {
        // Each flatMap starts the next query only after the previous step emits, so the queries
        // run one after another behind the connection; with one subscription and one in-app price
        // the order is connect, querySkuDetails, querySkuINAPP.
        Observable<Boolean> chain = billing.setupConnection();

        // The list is read when loadBilling() runs from onCreate, before the remote config
        // listener can replace it; each lambda captures its own loop variable, so every query uses
        // its own price id.
        for (DrabetiaAllPricesHelper.DrabetiaPrice drabetiaPrice : DrabetiaAllPricesHelper.Companion.getInstance().getAllDrabetiaPrices()) {

           if (drabetiaPrice.getType() == C.PurchasesType.SUB) {
               chain = chain.flatMap(b -> billing.querySkuDetails(drabetiaPrice.getId()));
           } else {
               chain = chain.flatMap(b -> billing.querySkuINAPP(drabetiaPrice.getId()));
           }

       }

        // Errors from the connection or any query end the chain and are reported to AnalyticEvents
        // with the exception message.
        return chain
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        b -> {
                            billing.getLivePaid().getValue();
                        },
                        e -> {
                            AnalyticEvents.getInstance().sendingError(App.class.getSimpleName() + " error loading billing " + e.getMessage());
                        });
    }

    public Billing getBillingForDevice() {
        return billing;
    }

    public PurchaseInformationRepository getPurchaseInformationRepository() {
        return purchaseInformationRepository;
    }

    /**
     * Writes true to the flag that isRatedApp() reads; apply() saves to disk asynchronously, but
     * the in-memory value is visible at once.
     */
    public void appRated() {
        // The file name and key must match those in isRatedApp().
        SharedPreferences pref = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("vocabery_rate_app", true);
        editor.apply();
    }

    /**
     * Returns false until appRated() has stored the flag in the same preferences file.
     */
    public boolean isRatedApp() {
        SharedPreferences pref = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        return pref.getBoolean("vocabery_rate_app", false);
    }

    public void setNeedShowCongratulationDialog(boolean needShowCongratulationDialog) {
        isNeedShowCongratulationDialog = needShowCongratulationDialog;
    }

    public boolean isNeedShowCongratulationDialog() {
        return isNeedShowCongratulationDialog;
    }

    /**
     * Returns false when there is no active network as well as when the active one is not
     * connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onNetworkStateChanged(int state) {

    }
}
