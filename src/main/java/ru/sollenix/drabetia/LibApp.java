/*
 * Application class that stores itself in a static field during onCreate, so that the static
 * helpers here (context, convertDpToPixel, getBillingRepository) can reach it without a Context
 * argument. onCreate also builds the Billing wrapper, starts its connection, and creates the
 * billing and promo repositories. The remaining methods are utilities that read from this
 * application: MD5 hex hashing, package-name checks, locale updates, headphone and network state,
 * and a LiveData flag for headphone use. Static accessors return null if they are called before
 * onCreate has run.
 */
package ru.sollenix.drabetia;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import ru.sollenix.drabetia.billing.Billing;
import ru.sollenix.drabetia.repository.PromoItem;
import ru.sollenix.drabetia.repository.PromoRepository;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.repository.BillingRepository;

public class LibApp extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate and never cleared, so context() returns null until then.
     */
    private static LibApp instance;

    private String installId = "";

    /**
     * Starts as false. It is written only through setUseHeadPhones, which posts the value, so
     * observers see a change on the main thread some time after the call.
     */
    private MutableLiveData<Boolean> liveUseHeadphones = new MutableLiveData<>(false);

    private FirebaseFirestore firebaseFirestore;

    private CompositeDisposable compositeDisposable;
    private Billing billing;
    private static BillingRepository billingRepository;
    private PromoRepository promoRepository;

    @Override
    public void onCreate() {
        // Set before anything else so that the Billing constructor below, and any static helper it
        // reaches, receive a non-null application.
        instance = this;
        super.onCreate();
        compositeDisposable = new CompositeDisposable();
        billing = new Billing(instance);
        // Must follow the Billing construction, because it subscribes to that object's connection
        // stream.
        loadBilling();
        billingRepository = new BillingRepository();
        promoRepository = new PromoRepository();
    }

    /**
     * Keeps the connection subscription in compositeDisposable. A successful setup logs whether
     * any purchase was found. A setup failure sends the throwable's message to analytics. A
     * service disconnect completes the stream, and neither callback runs.
     */
    private void loadBilling() {
        compositeDisposable.add(
                billing
                        .setupConnectionBilling()
                        .observeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                isSuccess -> Log.e(
                                        LibApp.class.getSimpleName(),
                                        "billing isSuccess: " + isSuccess
                                ),
                                throwable -> AnalyticEvents
                                        .getInstance()
                                        .sendingError(throwable.getMessage())
                        )
        );
    }

    /**
     * Lazily creates a Billing if the field is null. Only the instance built in onCreate has had
     * its connection started by this class.
     */
    public Billing getBilling() {
        if (billing == null) {
            billing = new Billing(instance);
        }

        return billing;
    }

    public void setInstallId(String id) {
        this.installId = id;
    }

    public String getInstallId() {
        return this.installId;
    }


    /**
     * Delegates to the repository created in onCreate. Calling this or getPromoItems before
     * onCreate would dereference a null field.
     */
    public void initPromocodes(String response) {
        promoRepository.initListFbListPurchases(response);
    }

    public List<PromoItem> getPromoItems() {
        return promoRepository.getListPromoItem();
    }

    /**
     * Tags later Crashlytics reports with the purchase flag, and uses the mail both as a custom
     * key and as the user id.
     */
    public static void addMailToCrash(String mail, boolean isHasPurchase) {
        Log.e(LibApp.class.getSimpleName(), "user is has purchase: " + isHasPurchase);

        FirebaseCrashlytics
                .getInstance()
                .setCustomKey("purchased", isHasPurchase);
        FirebaseCrashlytics.getInstance()
                .setCustomKey("e-mail", mail);
        FirebaseCrashlytics.getInstance()
                .setUserId(mail);


    }

    public static Context context() {
        return instance;
    }

    /**
     * Hashes the input's bytes in the platform default charset and returns lower-case hex, two
     * characters per byte, 32 in all. For example, byte -1 becomes 255 after masking and yields
     * "ff", and byte 10 yields "a", which is padded to "0a". If MD5 is unavailable it returns the
     * empty string. A null input throws.
     */
    public static String getHash(String input) {
        String hashtext = "";

        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(input.getBytes());

            byte[] digest = m.digest();
            // Hex string, two digits per byte
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                String h = Integer.toHexString(b & 0xff);
                while (h.length() < 2)
                    h = "0" + h;
                builder.append(h);
            }
            hashtext = builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(LibApp.class.getSimpleName(), e.getMessage());
        }

        return hashtext;
    }

    /**
     * Requires an exact match after trimming, whereas isKaraoke only checks for a substring.
     */
    public boolean isDrabetia() {
        return getPackageName().trim().equals("ru.sollenix.drabetia.phoenix");
    }

    /**
     * Copies only the locale from the given configuration into the app's current resource
     * configuration, then applies it. API 24 and later copy the whole locale list, while older
     * versions copy the single locale field.
     */
    public void changeLocale(Configuration configuration) {
        Configuration config = LibApp.this.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(configuration.getLocales());
        } else {
            config.locale = configuration.locale;
        }
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Scales by densityDpi / 160. For example, at 480 dpi the factor is 3, so 10 dp gives 30 px.
     * Depends on the static context, so it needs onCreate to have run.
     */
    public static float convertDpToPixel(float dp) {
        Resources resources = context().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    public boolean isKaraoke() {
        return getApplicationContext().getApplicationInfo().packageName.contains(".karaoke");
    }

    /**
     * Returns true if either a wired headset or a Bluetooth HEADSET-profile device is connected.
     * On a device with no Bluetooth adapter, only the wired check counts.
     */
    public boolean isHeadphonesIsConnect() {
        boolean bluetoothIsConnect = false;

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothIsConnect = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        }

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        boolean wiredHeadsetConnected = audioManager.isWiredHeadsetOn();

        return wiredHeadsetConnected || bluetoothIsConnect;
    }

    public LiveData<Boolean> getLiveUseHeadphones() {
        return liveUseHeadphones;
    }


    public void setUseHeadPhones(boolean isUse) {
        liveUseHeadphones.postValue(isUse);
    }

    /**
     * Returns false when there is no active network at all, as well as when the active network is
     * not connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Computes the same MD5 hex string as getHash, and also returns the empty string if the
     * algorithm is missing.
     */
    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Log.e(LibApp.class.getSimpleName(), e.getMessage());
        }
        return "";
    }

    /**
     * Static, and null until onCreate has assigned it.
     */
    public static BillingRepository getBillingRepository() {
        return billingRepository;
    }

}
