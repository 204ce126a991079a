// Stand-in for Firebase Remote Config's settings: the fetch timeout and the minimum time between
// fetches. The stand-in reads a local file at once (see FirebaseRemoteConfig), so neither limits
// anything and they are not kept.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setFetchTimeoutInSeconds(long seconds) {
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
