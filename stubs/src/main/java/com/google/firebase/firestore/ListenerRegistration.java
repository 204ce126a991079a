// Stand-in for Cloud Firestore's ListenerRegistration: what addSnapshotListener hands back to stop
// that listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
