// Stand-in for Cloud Firestore's QuerySnapshot: the documents a query returned, in query order.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Unlike Firestore's QuerySnapshot, this one has no size, isEmpty, toObjects or metadata.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            list.add((QueryDocumentSnapshot) document);
        }
        return list.iterator();
    }
}
