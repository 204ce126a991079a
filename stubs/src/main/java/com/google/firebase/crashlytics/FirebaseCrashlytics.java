// Stand-in for Firebase Crashlytics: what it is given goes to the device log only; nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "key " + key + " = " + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "user id " + id);
    }
}
