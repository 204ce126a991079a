// Stand-in for Google Mobile Ads' LoadAdError (v20 API): why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
