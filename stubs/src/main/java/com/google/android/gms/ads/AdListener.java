// Stand-in for Google Mobile Ads' AdListener (pre-v20 interstitial API): events of an interstitial ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
