// Stand-in for io.realm.RealmSchema of the Realm database library: the classes stored in one file,
// by simple class name (see DynamicRealm).
package io.realm;

import java.util.Set;

public class RealmSchema {

    private final RealmStore store;
    private final Set<Class<?>> knownClasses;

    RealmSchema(RealmStore store, Set<Class<?>> knownClasses) {
        this.store = store;
        this.knownClasses = knownClasses;
    }

    public RealmObjectSchema get(String className) {
        RealmStore.Table table = store.tableNamed(className);
        return table == null ? null : new RealmObjectSchema(table);
    }

    public RealmObjectSchema create(String className) {
        store.checkInWrite();
        return new RealmObjectSchema(store.createTable(className, knownClasses));
    }
}
