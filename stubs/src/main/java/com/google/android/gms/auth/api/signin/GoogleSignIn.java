// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, whose client needs Google Play
// services to finish a sign-in): GoogleSignInActivity picks the account, and the account last signed
// in is kept in memory until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final int SIGN_IN_CANCELLED = 12501;

    static volatile GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(account);
    }
}
