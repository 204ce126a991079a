// Stand-in for io.realm.DynamicRealmObject of the Realm database library: one stored object read
// and written by field name (see DynamicRealm).
package io.realm;

public class DynamicRealmObject {

    final Object record;

    DynamicRealmObject(Object record) {
        this.record = record;
    }

    private RealmStore.Table table() {
        RealmStore.Table table = RealmStore.tableOf(record);
        if (table == null) {
            throw new IllegalStateException("The object is no longer stored.");
        }
        return table;
    }

    private Object value(String fieldName) {
        RealmStore.Table table = table();
        if (!table.hasField(fieldName)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in class '" + table.name + "'.");
        }
        return table.get(record, fieldName);
    }

    public DynamicRealmObject getObject(String fieldName) {
        Object linked = value(fieldName);
        return linked == null ? null : new DynamicRealmObject(linked);
    }

    public long getLong(String fieldName) {
        Object value = value(fieldName);
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' holds no number: " + value);
        }
        return ((Number) value).longValue();
    }

    public String getString(String fieldName) {
        // A field that holds no string fails here with a ClassCastException, where Realm's
        // getString throws IllegalArgumentException.
        return (String) value(fieldName);
    }

    public void setInt(String fieldName, int value) {
        RealmStore.Table table = table();
        table.store.checkInWrite();
        table.set(record, fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        RealmStore.Table table = table();
        table.store.checkInWrite();
        table.set(record, fieldName, value == null ? null : value.record);
    }

    @Override
    public String toString() {
        // Gives only the class name, while Realm's toString also lists each field with its value.
        return "DynamicRealmObject{" + table().name + "}";
    }
}
