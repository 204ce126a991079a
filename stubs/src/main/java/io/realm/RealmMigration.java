// Stand-in for io.realm.RealmMigration of the Realm database library: run when a stored file has
// an older schema version than its configuration.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
