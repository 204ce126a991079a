// Stand-in for Cloud Firestore's EventListener: receives a snapshot, or the error that stopped it.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
