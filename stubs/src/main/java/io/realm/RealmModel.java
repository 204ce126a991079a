// Stand-in for io.realm.RealmModel of the Realm database library (realm-android-library), whose
// native engine loads only on Android devices. Marks the classes the object store keeps.
package io.realm;

public interface RealmModel {
}
