// Stand-in for io.realm.RealmResults of the Realm database library: the read-only list of objects
// a RealmQuery found, in the order of the query.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public class RealmResults<E> extends AbstractList<E> implements RandomAccess {

    private final List<E> found;

    RealmResults(List<E> found) {
        this.found = found;
    }

    @Override
    public E get(int location) {
        return found.get(location);
    }

    @Override
    public int size() {
        return found.size();
    }
}
