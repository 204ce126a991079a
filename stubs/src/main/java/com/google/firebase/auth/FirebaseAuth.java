// Stand-in for Firebase Authentication: signs in locally from a Google ID token (a JWT whose payload
// carries "sub", "email" and "name") and keeps the user in memory until signOut. Nothing is sent.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken.split("\\.");
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            currentUser = new FirebaseUser(claims.getString("sub"),
                    claims.optString("email", null), claims.optString("name", null));
            return Tasks.forResult(currentUser);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The supplied auth credential is malformed", e));
        }
    }
}
