// Stand-in for Huawei's HMS Status: a status code, and no resolution to start, since no HMS
// activity exists here.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.content.IntentSender;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution for status " + statusCode);
    }
}
