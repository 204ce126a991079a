/*
 * Loads interstitial ads and exposes showing one as an RxJava Completable. The constructor
 * preloads an ad. showFullScreenAds builds a fresh ad and installs a listener that shows it once
 * loaded and completes the Completable. Closing the ad or leaving the app starts another preload
 * through upgradeAd.
 */
package drabetia.phoenix.view.mainnew.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Completable;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.game.OnFinishListener;

public class AdsManager {

    private InterstitialAd interstitialAd;
    private Context context;

    public AdsManager(Context context) {
        this.context = context;
        upgradeAd();
    }

    /**
     * Replaces interstitialAd with a new instance and starts loading it. Its listener neither
     * shows the ad nor notifies anyone.
     */
    private void upgradeAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        setupFullScreenAd(interstitialAd, false, null);
        interstitialAd.loadAd(buildAdRequest());
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
    }

    private void setupFullScreenAd(final InterstitialAd interstitialAd, final boolean show, final OnFinishListener onFinishListener) {
        if (interstitialAd.isLoaded()) {
            if (show) {
                interstitialAd.show();
                onFinishListener.finish();
            }
        }

        // setAdListener replaces any listener set earlier, so this listener receives the callbacks
        // of the load already started in upgradeAd.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // finish runs before show, so a subscriber of showFullScreenAds completes as the
                // ad starts to appear, not when it is closed.
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
                if (show) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A load failure is reported with a toast and still calls finish, so the
                // Completable completes rather than signalling an error.
                Toast.makeText(context, context.getString(R.string.ad_failed_to_load), Toast.LENGTH_LONG).show();
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
            }

            @Override
            public void onAdLeftApplication() {
                upgradeAd();
            }

            @Override
            public void onAdClosed() {
                // Closing starts the next preload; any throwable from it is logged and swallowed
                // inside the callback.
                try { upgradeAd(); } catch (Throwable ex){ Log.e("Workaround", ex.getMessage(), ex); }
            }
        });
    }

    public Completable showFullScreenAds() {
        // Each subscription runs this block again, building and loading a new ad. Only exceptions
        // thrown synchronously here reach onError.
        return Completable.create(emitter -> {
            try {
                upgradeAd();
                setupFullScreenAd(interstitialAd, true, emitter::onComplete);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
}
