// Stand-in for the Firebase Realtime Database: one in-memory tree of maps for the process. As with
// the real database, persistence can only be set before the first reference is taken; here it
// changes nothing, the tree is never written to disk.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    final Map<String, Object> root = new HashMap<>();
    private boolean used;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (used) {
            throw new IllegalStateException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
    }

    public synchronized DatabaseReference getReference() {
        used = true;
        return new DatabaseReference(this, new String[0]);
    }
}
