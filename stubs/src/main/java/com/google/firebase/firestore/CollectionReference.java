// Stand-in for Cloud Firestore's CollectionReference: a query over all documents directly under a
// collection path of the in-memory FirebaseFirestore.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + FirebaseFirestore.trim(documentPath));
    }
}
