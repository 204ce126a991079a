// Stand-in for io.realm.RealmObjectSchema of the Realm database library: the fields of one stored
// class, changed by a migration (see DynamicRealm). A field that is already there is kept as it is.
package io.realm;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Applies each schema change straight to one table of the desktop RealmStore under its write lock;
 * addField takes any field type here, where Realm throws IllegalArgumentException for a type it
 * cannot store.
 */
public class RealmObjectSchema {

    final RealmStore.Table table;

    RealmObjectSchema(RealmStore.Table table) {
        this.table = table;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fieldType == null) {
            throw new IllegalArgumentException("A field type must be provided for '" + fieldName + "'.");
        }
        boolean primaryKey = false;
        if (attributes != null) {
            for (FieldAttribute attribute : attributes) {
                primaryKey |= attribute == FieldAttribute.PRIMARY_KEY;
            }
        }
        table.store.addField(table, RealmStore.FieldInfo.value(fieldName, fieldType), primaryKey);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        table.store.addField(table, RealmStore.FieldInfo.link(fieldName, objectSchema.table.name, false), false);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        table.store.addField(table, RealmStore.FieldInfo.link(fieldName, objectSchema.table.name, true), false);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        table.store.removeField(table, fieldName);
        return this;
    }

    public boolean hasField(String fieldName) {
        return table.fields.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(table.fields.keySet());
    }

    public RealmObjectSchema transform(Function function) {
        table.store.checkInWrite();
        for (Object record : new ArrayList<>(table.records)) {
            function.apply(new DynamicRealmObject(record));
        }
        return this;
    }
}
