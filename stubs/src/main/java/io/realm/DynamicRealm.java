// Stand-in for io.realm.DynamicRealm of the Realm database library (realm-android-library), whose
// native engine loads only on Android devices. Reads and changes the object store of a file by
// class and field names, without schema check or migration; RealmMigration gets one over the
// same data.
package io.realm;

import java.io.Closeable;

public class DynamicRealm implements Closeable {

    final RealmStore store;
    final RealmConfiguration configuration;
    int references;

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return RealmStore.forPath(configuration.getPath()).openDynamicRealm(configuration);
    }

    public long getVersion() {
        checkOpen();
        return store.version();
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmSchema getSchema() {
        checkOpen();
        return new RealmSchema(store, configuration.getModuleClasses());
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkOpen();
        store.checkInWrite();
        return new DynamicRealmObject(store.createObject(className, primaryKeyValue));
    }

    @Override
    public void close() {
        store.close(this);
    }

    private void checkOpen() {
        if (references <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
