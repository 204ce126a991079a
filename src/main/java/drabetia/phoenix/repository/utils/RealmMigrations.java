/*
 * Realm migration whose migrate step leaves the stored schema unchanged for any version pair.
 */
package drabetia.phoenix.repository.utils;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class RealmMigrations implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
