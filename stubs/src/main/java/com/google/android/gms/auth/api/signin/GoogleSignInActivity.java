// Stand-in for Google Sign-In's account chooser: signs in the first Google account
// (type "com.google") on the device, with no screen of its own. The result carries a
// GoogleSignInAccount whose ID token is an unsigned JWT with "sub", "email" and "name". With no such
// account the result is RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.UUID;

public class GoogleSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            String email = accounts[0].name;
            String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            String id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
            GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken(id, email, name), email, name,
                    null, null, null, System.currentTimeMillis() / 1000 + 3600, id, new HashSet<>());
            GoogleSignIn.lastAccount = account;
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));
        }
        finish();
    }

    private static String idToken(String id, String email, String name) {
        try {
            JSONObject claims = new JSONObject().put("sub", id).put("email", email).put("name", name);
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
