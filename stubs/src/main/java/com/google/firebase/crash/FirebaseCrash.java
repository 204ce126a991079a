// Stand-in for the legacy Firebase Crash Reporting: a report goes to the device log only; nothing is
// sent.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    public static void report(Throwable throwable) {
        Log.w("FirebaseCrash", "reported", throwable);
    }
}
