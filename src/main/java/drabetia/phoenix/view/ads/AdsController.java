/*
 * Shows interstitial ads through one shared controller instance and keeps a new ad loading in the
 * background between showings. Each request builds a new ad in upgradeAd. setupFullScreenAd then
 * swaps in a listener that, once loading ends, dismisses the optional loading dialog, calls the
 * caller's finish callback and shows the ad. Canceling the dialog sets a flag that suppresses both
 * the callback and the show, and showFullScreenAds clears that flag at the start of each request.
 * Closing the ad, or leaving the app through it, starts loading the next one.
 */
package drabetia.phoenix.view.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.LoadingAdDialog;
import ru.sollenix.drabetia.view.game.OnFinishListener;

public class AdsController {
    /**
     * The single shared instance: getAdsController creates it on the first call and returns the
     * same object after that.
     */
    private static AdsController adsController;
    private static final int REQUEST_TIMEOUT = 30000;

    private InterstitialAd interstitialAd;
    private Context context;
    private boolean isLoadingDialogCanceled = false;
    private LoadingAdDialog loadingAdDialog;

    private AdsController(Context context, LoadingAdDialog loadingAdDialog) {
        this.context = context;
        if (loadingAdDialog != null) {
            this.loadingAdDialog = loadingAdDialog;

            // Canceling the dialog only records the fact. The listener set in setupFullScreenAd
            // reads the flag when loading finishes and then skips both finish and show.
            loadingAdDialog.setOnCancelListener(dialogInterface -> isLoadingDialogCanceled = true);
        }
       // Starts loading an ad as soon as the controller exists, with a listener that neither shows
       // it nor calls back.
       upgradeAd();
    }

    /**
     * Not synchronized. Later calls get the first instance back and their context and dialog
     * arguments are not used.
     */
    public static AdsController getAdsController(Context context, LoadingAdDialog loadingAdDialog) {
        if (adsController == null) {
            adsController = new AdsController(context, loadingAdDialog);
        }

        return adsController;
    }

    /**
     * Replaces interstitialAd with a new instance, gives it a passive listener (show false, no
     * callback) and starts loading it. The ad object held before is dropped, together with its
     * listener.
     */
    private void upgradeAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        setupFullScreenAd(interstitialAd, false, null);
        interstitialAd.loadAd(buildAdRequest());
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();
    }

    /**
     * If the ad is already loaded, a show is requested and nothing was canceled, the ad is shown
     * at once and the callback runs. In every case a listener is then installed, replacing the
     * earlier one, and it acts when loading ends.
     */
    private void setupFullScreenAd(final InterstitialAd interstitialAd, final boolean show, final OnFinishListener onFinishListener) {
        if (interstitialAd.isLoaded() && show && !isLoadingDialogCanceled) {
            isLoadingDialogCanceled = false;
            interstitialAd.show();
            onFinishListener.finish();
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (loadingAdDialog != null) {
                    loadingAdDialog.dismiss();
                }

                // Runs the callback before the ad is shown. Example: with a dialog and no cancel,
                // a successful load dismisses the dialog, calls finish, then shows the ad. After a
                // cancel, only the dismiss happens.
                if (onFinishListener != null && !isLoadingDialogCanceled) {
                    isLoadingDialogCanceled = false;
                    onFinishListener.finish();
                }

                if (show && !isLoadingDialogCanceled) {
                    isLoadingDialogCanceled = false;
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The failure toast depends on a dialog being present, so without one a failure
                // shows nothing. The callback still runs, so the caller can continue after a
                // failed load.
                if (loadingAdDialog != null) {
                    loadingAdDialog.dismiss();
                    Toast.makeText(context, context.getString(R.string.ad_failed_to_load), Toast.LENGTH_LONG).show();
                }

                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Starts loading the next ad, which replaces this ad and its listener.
                upgradeAd();
            }

            @Override
            public void onAdClosed() {
                // Any Throwable from reloading is logged here instead of propagating out of the ad
                // callback.
                try {
                    upgradeAd();
                } catch (Throwable e) {
                    Log.e("Workaround", e.getMessage(), e);
                }

            }
        });
    }

    /**
     * Clears the cancel flag, builds a new ad that starts loading, then attaches the listener that
     * will show it and call onFinishListener. An exception is logged and not rethrown.
     */
    public void showFullScreenAds(OnFinishListener onFinishListener) {
        try {
            isLoadingDialogCanceled = false;
            upgradeAd();
            setupFullScreenAd(interstitialAd, true, onFinishListener);
        } catch (Exception e) {
            Log.e("ADS_PROBLEM", e.getMessage(), e);
        }
    }
}
