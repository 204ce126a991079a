// Stand-in for io.realm.FieldAttribute of the Realm database library: attributes of a field added
// in a migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
