// Stand-in for Google Mobile Ads' RewardedVideoAd (pre-v20 API): there is nothing to show. A load
// fails with "no fill", reported later on the main thread to the listener set at that time.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
