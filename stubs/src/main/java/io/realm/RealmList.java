// Stand-in for io.realm.RealmList of the Realm database library (realm-android-library), whose
// native engine loads only on Android devices. A list field of a model class; objects added to the
// list of a stored object are stored when the write transaction commits.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        addAll(Arrays.asList(objects));
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, this);
    }
}
