// Stand-in for Cloud Functions for Firebase: the callables run in this process against the in-memory
// Firestore (see ProjectFunctions). A name with no function behind it fails with NOT_FOUND.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions instance = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
