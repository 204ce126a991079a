// Stand-in for io.realm.Sort of the Realm database library: the order of RealmQuery.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
