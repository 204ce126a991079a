// Stand-in for Google Mobile Ads' AdRequest: an ad request, which the stand-in never fills.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code given to listeners: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        private String requestAgent;

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
