// Stand-in for io.realm.RealmObject of the Realm database library (realm-android-library), whose
// native engine loads only on Android devices. Model classes keep their data in plain fields; an
// object is managed while the desktop object store (RealmStore) holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final boolean isManaged() {
        return RealmStore.tableOf(this) != null;
    }

    public final void deleteFromRealm() {
        RealmStore.Table table = RealmStore.tableOf(this);
        if (table == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        table.store.checkInWrite();
        table.store.delete(this);
    }
}
