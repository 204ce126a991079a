/*
 * Shows rewarded video ads and calls the caller's reward callback after a rewarded viewing ends.
 * The constructor initializes the ads SDK, starts loading a video and installs one listener that
 * handles all later events. showRewardedAd shows the loading dialog and either plays a loaded
 * video or sets startLoadAd so the load callback plays it; loads started without that flag stay
 * silent. onRewarded marks the view as earned, and onRewardedVideoAdClosed pays out, clears the
 * mark and loads the next video. Leaving the app from the ad sets a flag that blocks payouts until
 * setRewardedAfterLeftApplication clears it.
 */
package drabetia.phoenix.view.ads;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.LoadingAdDialog;

public class RewardedAdsController {
    private RewardedVideoAd rewardedVideoAd;
    /**
     * True only while a showRewardedAd call is waiting on a load. It stops background preloads
     * from showing a video or a failure toast.
     */
    private boolean startLoadAd;
    private LoadingAdDialog loadingAdDialog;
    /**
     * Set by onRewarded and cleared on every close, so each payout needs its own reward event.
     */
    private boolean isRewarded;
    private RewardAdsListener rewardAdsListener;
    /**
     * Once the user leaves the app from an ad, this stays true until
     * setRewardedAfterLeftApplication resets it, and no close pays out in the meantime.
     */
    private boolean isOnRewardedVideoAdLeftApplication;

    public RewardedAdsController(Context context) {
        MobileAds.initialize(context,
                "ca-app-pub-0000000000000000/0000000002");
        rewardedVideoAd =
                MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002",
                new AdRequest.Builder().build());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Plays the video only for a waiting request, then clears the flag so a later
                // preload does not start playback.
                if (startLoadAd) {

                    loadingAdDialog.dismiss();

                    rewardedVideoAd.show();
                    startLoadAd = false;
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadingAdDialog.dismiss();

                // Example: onRewarded fired, the user never left the app and a listener is set, so
                // reward runs. If the user had left through the ad, the reward is withheld.
                if (isRewarded
                        && !isOnRewardedVideoAdLeftApplication
                        && rewardAdsListener != null) {
                    rewardAdsListener.reward();
                }

                isRewarded = false;

                // Preloads the next video so a later showRewardedAd can play it without waiting.
                rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002",
                        new AdRequest.Builder().build());
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Toast.makeText(context, context.getString(R.string.thank_you_for_watching), Toast.LENGTH_LONG).show();
                isRewarded = true;

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                isOnRewardedVideoAdLeftApplication = true;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Only a waiting request gets the failure toast. A failed preload just dismisses
                // the dialog.
                if (startLoadAd) {
                    loadingAdDialog.dismiss();
                    Toast.makeText(context, context.getString(R.string.ad_failed_to_load), Toast.LENGTH_LONG).show();
                    startLoadAd = false;
                }

                loadingAdDialog.dismiss();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        // Created after the listener is installed. The callbacks above read this field only when
        // they run.
        loadingAdDialog = new LoadingAdDialog(context);
    }

    /**
     * Stores the listener, replacing any earlier one, so the payout on close goes to the latest
     * caller.
     */
    public void showRewardedAd(RewardAdsListener listener) {
        rewardAdsListener = listener;
        loadingAdDialog.show();
        if (rewardedVideoAd.isLoaded()) {

            rewardedVideoAd.show();
        } else {
            startLoadAd = true;
            rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002",
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Reports whether a left-application event has blocked payouts since the last reset.
     */
    public boolean isOnRewardedVideoAdLeftApplication() {
        return isOnRewardedVideoAdLeftApplication;
    }

    public void setRewardedAfterLeftApplication() {
        isOnRewardedVideoAdLeftApplication = false;
    }
}
