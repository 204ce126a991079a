// Stand-in for Cloud Firestore's DocumentReference: reads and writes one document of the in-memory
// FirebaseFirestore. Tasks come back already complete; their listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

/**
 * A dotted field name in update is stored as one literal key here, whereas Firestore's update
 * reads dots as a path into nested maps.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + FirebaseFirestore.trim(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(path));
    }

    public Task<Void> set(Map<String, ?> data) {
        firestore.write(path, data, false);
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        if (!firestore.write(path, data, true)) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(path, listener);
    }
}
