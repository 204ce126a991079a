// Stand-in for the storage engine of the Realm database library (realm-android-library), whose
// native core loads only on Android devices. One RealmStore holds the objects of one database file
// for the life of the process: model objects are kept as they are (a managed object is the very
// instance the store holds, so a field written inside a write transaction is stored), found and
// copied field by field through reflection, and written to the file on every commit in a simple
// format of this store's own, so that a reopened configuration, or a copy of the file, finds them.
// A stored class whose model class is unknown keeps its objects as field maps (DynamicRecord).
package io.realm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Keeps one reference-counted Realm and DynamicRealm per thread, reloads the file when another
 * writer has changed it, and runs each transaction as a snapshot taken by beginWrite, which
 * commitWrite writes out and rollbackWrite restores. Unlike in Realm, stored objects are plain
 * shared instances with no tie to a thread, so any thread can read or change them. Realm throws
 * IllegalStateException when an object is used on a thread other than its own.
 */
final class RealmStore {

    private static final String MAGIC = "io.realm desktop object store 1";
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    // Every stored object (model instance or DynamicRecord) with the table that holds it.
    private static final Map<Object, Table> MANAGED = Collections.synchronizedMap(new IdentityHashMap<>());
    // Model classes met so far, by simple name, for finding the class of a stored class name.
    private static final Map<String, Class<?>> SEEN = new ConcurrentHashMap<>();
    private static final Object REMOVED = new Object();

    final File file;
    private long version = -1; // -1: nothing stored yet
    private String generation; // the id written with the file contents this store holds
    private final LinkedHashMap<String, Table> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Snapshot snapshot;

    private final Object openLock = new Object();
    private final Map<Thread, Realm> realms = new HashMap<>();
    private final Map<Thread, DynamicRealm> dynamicRealms = new HashMap<>();
    private RealmConfiguration openConfiguration;
    private boolean preparing;

    private RealmStore(File file) {
        this.file = file;
    }

    static RealmStore forPath(String path) {
        File file = new File(path).getAbsoluteFile();
        synchronized (STORES) {
            return STORES.computeIfAbsent(file.getPath(), p -> new RealmStore(file));
        }
    }

    static RealmStore existing(String path) {
        synchronized (STORES) {
            return STORES.get(new File(path).getAbsoluteFile().getPath());
        }
    }

    static Table tableOf(Object object) {
        return object == null ? null : MANAGED.get(object);
    }

    // ---------------------------------------------------------------- instances

    Realm openRealm(RealmConfiguration configuration) {
        synchronized (openLock) {
            boolean first = instanceCount(null) == 0;
            checkConfiguration(configuration, first);
            boolean reloaded = refreshFromFile();
            Thread thread = Thread.currentThread();
            Realm realm = realms.get(thread);
            if (realm == null) {
                realm = new Realm(this, configuration);
                realms.put(thread, realm);
            }
            realm.references++;
            if ((first || reloaded) && !preparing) {
                preparing = true;
                try {
                    prepare(configuration, realm);
                } catch (RuntimeException | Error e) {
                    close(realm);
                    throw e;
                } finally {
                    preparing = false;
                }
            }
            return realm;
        }
    }

    DynamicRealm openDynamicRealm(RealmConfiguration configuration) {
        synchronized (openLock) {
            checkConfiguration(configuration, instanceCount(null) == 0);
            refreshFromFile();
            synchronized (this) {
                if (version < 0) {
                    version = configuration.getSchemaVersion();
                    writeFile();
                }
            }
            DynamicRealm realm = dynamicRealms.computeIfAbsent(Thread.currentThread(),
                    thread -> new DynamicRealm(this, configuration));
            realm.references++;
            return realm;
        }
    }

    void close(Realm realm) {
        synchronized (openLock) {
            if (realm.references <= 0) {
                return;
            }
            realm.references--;
            if (realm.references == 0) {
                realms.values().remove(realm);
                realm.release();
                if (instanceCount(null) == 0) {
                    openConfiguration = null;
                }
            }
        }
    }

    void close(DynamicRealm realm) {
        synchronized (openLock) {
            if (realm.references <= 0) {
                return;
            }
            realm.references--;
            if (realm.references == 0) {
                dynamicRealms.values().remove(realm);
                if (instanceCount(null) == 0) {
                    openConfiguration = null;
                }
            }
        }
    }

    // References held on the given thread, or on all threads for null.
    int instanceCount(Thread thread) {
        synchronized (openLock) {
            int count = 0;
            for (Map.Entry<Thread, Realm> entry : realms.entrySet()) {
                if (thread == null || entry.getKey() == thread) {
                    count += entry.getValue().references;
                }
            }
            for (Map.Entry<Thread, DynamicRealm> entry : dynamicRealms.entrySet()) {
                if (thread == null || entry.getKey() == thread) {
                    count += entry.getValue().references;
                }
            }
            return count;
        }
    }

    private void checkConfiguration(RealmConfiguration configuration, boolean first) {
        if (first || openConfiguration == null) {
            openConfiguration = configuration;
        } else if (!openConfiguration.equals(configuration)) {
            throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. "
                    + "\nCached configuration: \n" + openConfiguration + "\n\nNew configuration: \n" + configuration);
        }
    }

    // Runs on the first open of the file: creates it with the initial data, or migrates it (or
    // deletes it when the configuration says so) when its schema version is older.
    private void prepare(RealmConfiguration configuration, Realm realm) {
        long wanted = configuration.getSchemaVersion();
        long stored = version();
        if (stored > wanted) {
            throw new IllegalArgumentException("Provided schema version " + wanted
                    + " is less than last set version " + stored + ".");
        }
        // Only a difference in schema version leads to a migration or a deletion here. Realm also
        // requires one when the model classes no longer match the stored schema at the same
        // version, which this store instead settles by adding the missing fields in resolveTables.
        if (stored >= 0 && stored < wanted) {
            if (configuration.isDeleteRealmIfMigrationNeeded()) {
                deleteFile();
            } else if (configuration.getMigration() == null) {
                // Realm reports this case with RealmMigrationNeededException rather than
                // IllegalStateException.
                throw new IllegalStateException("Migration is required: " + file + " has schema version "
                        + stored + ", the configuration " + wanted + ".");
            } else {
                migrate(configuration, stored);
            }
        }
        if (version() < 0) {
            Realm.Transaction initialData = configuration.getInitialData();
            realm.executeTransaction(r -> {
                version = wanted;
                if (initialData != null) {
                    initialData.execute(r);
                }
            });
        }
        synchronized (this) {
            resolveTables(configuration.getModuleClasses());
        }
    }

    private void migrate(RealmConfiguration configuration, long stored) {
        beginWrite();
        boolean committed = false;
        try {
            DynamicRealm dynamicRealm = new DynamicRealm(this, configuration);
            dynamicRealm.references = 1;
            configuration.getMigration().migrate(dynamicRealm, stored, configuration.getSchemaVersion());
            synchronized (this) {
                version = configuration.getSchemaVersion();
                resolveTables(configuration.getModuleClasses());
            }
            commitWrite();
            committed = true;
        } finally {
            if (!committed && writeLock.isHeldByCurrentThread()) {
                rollbackWrite();
            }
        }
    }

    synchronized long version() {
        return version;
    }

    // ---------------------------------------------------------------- transactions

    void beginWrite() {
        // The lock is reentrant, so a second beginWrite on the same thread does not fail and
        // replaces the snapshot, where Realm throws IllegalStateException for a thread already in
        // a write transaction.
        writeLock.lock();
        try {
            synchronized (this) {
                snapshot = new Snapshot(this);
            }
        } catch (RuntimeException | Error e) {
            writeLock.unlock();
            throw e;
        }
    }

    void commitWrite() {
        try {
            synchronized (this) {
                adoptUnmanaged();
                writeFile();
            }
        } finally {
            snapshot = null;
            writeLock.unlock();
        }
    }

    void rollbackWrite() {
        try {
            synchronized (this) {
                if (snapshot != null) {
                    snapshot.restore(this);
                }
            }
        } finally {
            snapshot = null;
            writeLock.unlock();
        }
    }

    /**
     * Field writes on stored objects are plain Java assignments that never reach this check,
     * whereas Realm's managed setters throw IllegalStateException outside a write transaction.
     */
    void checkInWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // Objects that were put into fields or lists of stored objects are stored with them, as the
    // setters of a managed object would do.
    private void adoptUnmanaged() {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (Table table : new ArrayList<>(tables.values())) {
            if (table.info == null) {
                continue;
            }
            for (Object record : new ArrayList<>(table.records)) {
                for (FieldInfo fieldInfo : table.info.schema.values()) {
                    Field field = table.info.fields.get(fieldInfo.name);
                    Object value = ClassInfo.get(field, record);
                    if (fieldInfo.list) {
                        if (value == null) {
                            ClassInfo.set(field, record, ClassInfo.newList(field.getType()));
                        } else if (fieldInfo.target != null) {
                            ListIterator<Object> it = castList(value).listIterator();
                            while (it.hasNext()) {
                                Object element = it.next();
                                if (element == null) {
                                    // Null entries in an object list are dropped at commit,
                                    // whereas Realm's RealmList rejects a null object with
                                    // IllegalArgumentException when it is added.
                                    it.remove();
                                } else if (!isHere(element)) {
                                    it.set(copyIn(element, true, done));
                                }
                            }
                        }
                    } else if (fieldInfo.target != null && value != null && !isHere(value)) {
                        ClassInfo.set(field, record, copyIn(value, true, done));
                    }
                }
            }
        }
    }

    private boolean isHere(Object object) {
        Table table = MANAGED.get(object);
        return table != null && table.store == this;
    }

    // ---------------------------------------------------------------- typed objects

    synchronized Table table(Class<?> type) {
        ClassInfo info = ClassInfo.of(type);
        Table table = tables.get(type.getSimpleName());
        if (table == null) {
            table = new Table(this, type.getSimpleName());
            table.bind(info);
            tables.put(table.name, table);
        } else if (table.info == null) {
            Map<Table, ClassInfo> resolved = new IdentityHashMap<>();
            resolved.put(table, info);
            materialize(resolved);
        } else if (table.info != info) {
            throw new IllegalArgumentException("Class " + type.getName() + " does not match the stored class "
                    + table.typeName + ".");
        }
        return table;
    }

    synchronized Object copyIn(Object source, boolean update) {
        return copyIn(source, update, new IdentityHashMap<>());
    }

    private Object copyIn(Object source, boolean update, IdentityHashMap<Object, Object> done) {
        if (source == null) {
            return null;
        }
        if (isHere(source)) {
            return source;
        }
        Object copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        if (source instanceof DynamicRecord) {
            throw new IllegalArgumentException("A dynamic object cannot be copied into a typed Realm.");
        }
        Table table = table(source.getClass());
        ClassInfo info = table.info;
        Object target = null;
        if (info.primaryKey != null) {
            Object key = ClassInfo.get(info.fields.get(info.primaryKey), source);
            target = table.findByPrimaryKey(key);
            if (target != null && !update) {
                // Realm throws RealmPrimaryKeyConstraintException here, not a plain
                // IllegalArgumentException.
                throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + table.name);
            }
        }
        boolean created = target == null;
        if (created) {
            target = info.newInstance();
            table.add(target);
        }
        done.put(source, target);
        for (FieldInfo fieldInfo : info.schema.values()) {
            Field field = info.fields.get(fieldInfo.name);
            Object value = ClassInfo.get(field, source);
            if (fieldInfo.list) {
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        elements.add(fieldInfo.target != null ? copyIn(element, update, done) : copyValue(element));
                    }
                }
                List<Object> current = created ? null : castList(ClassInfo.get(field, target));
                if (current == null) {
                    current = ClassInfo.newList(field.getType());
                    ClassInfo.set(field, target, current);
                }
                current.clear();
                current.addAll(elements);
            } else if (fieldInfo.target != null) {
                ClassInfo.set(field, target, copyIn(value, update, done));
            } else {
                ClassInfo.set(field, target, copyValue(value));
            }
        }
        return target;
    }

    // A detached deep copy of a stored object (copyFromRealm).
    static Object detach(Object record, IdentityHashMap<Object, Object> done) {
        Table owner = MANAGED.get(record);
        if (owner == null) {
            return detachRecord(record, done);
        }
        synchronized (owner.store) {
            return detachRecord(record, done);
        }
    }

    private static Object detachRecord(Object record, IdentityHashMap<Object, Object> done) {
        if (record == null) {
            return null;
        }
        Object copied = done.get(record);
        if (copied != null) {
            return copied;
        }
        if (record instanceof DynamicRecord) {
            throw new IllegalArgumentException("A dynamic object cannot be copied from a typed Realm.");
        }
        ClassInfo info = ClassInfo.of(record.getClass());
        Object copy = info.newInstance();
        done.put(record, copy);
        for (FieldInfo fieldInfo : info.schema.values()) {
            Field field = info.fields.get(fieldInfo.name);
            Object value = ClassInfo.get(field, record);
            if (fieldInfo.list) {
                List<Object> elements = ClassInfo.newList(field.getType());
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        elements.add(fieldInfo.target != null ? detachRecord(element, done) : copyValue(element));
                    }
                }
                ClassInfo.set(field, copy, elements);
            } else if (fieldInfo.target != null) {
                ClassInfo.set(field, copy, detachRecord(value, done));
            } else {
                ClassInfo.set(field, copy, copyValue(value));
            }
        }
        return copy;
    }

    private static Object copyValue(Object value) {
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    // Removes a stored object, and every link and list entry that points to it.
    synchronized void delete(Object record) {
        Table table = MANAGED.get(record);
        if (table == null || table.store != this) {
            return;
        }
        // Once removed from MANAGED, the object reads as unmanaged and keeps its field values,
        // whereas in Realm a deleted object stays managed but invalid and throws
        // IllegalStateException when read.
        table.remove(record);
        IdentityHashMap<Object, Object> replacements = new IdentityHashMap<>();
        replacements.put(record, REMOVED);
        replaceReferences(replacements);
    }

    // Field value of a stored or unmanaged object, by field name.
    static Object read(Object record, String fieldName) {
        Table table = MANAGED.get(record);
        if (table != null) {
            return table.get(record, fieldName);
        }
        ClassInfo info = ClassInfo.of(record.getClass());
        Field field = info.fields.get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field name '" + fieldName + "' in class '"
                    + record.getClass().getSimpleName() + "'.");
        }
        return ClassInfo.get(field, record);
    }

    // ---------------------------------------------------------------- dynamic access

    synchronized Table tableNamed(String className) {
        return tables.get(className);
    }

    synchronized Table createTable(String className, Set<Class<?>> knownClasses) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("A class name must be provided.");
        }
        if (tables.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        Table table = new Table(this, className);
        Class<?> type = resolve(className, knownClasses);
        if (type != null) {
            table.bind(ClassInfo.of(type));
        }
        tables.put(className, table);
        return table;
    }

    synchronized Object createObject(String className, Object primaryKeyValue) {
        Table table = tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("Class '" + className + "' does not exist.");
        }
        if (table.primaryKey == null) {
            throw new IllegalArgumentException("'" + className + "' has no primary key defined.");
        }
        if (table.findByPrimaryKey(primaryKeyValue) != null) {
            // As in copyIn, Realm reports a duplicate key with RealmPrimaryKeyConstraintException.
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " in " + className);
        }
        Object record;
        if (table.info != null) {
            record = table.info.newInstance();
        } else {
            DynamicRecord dynamicRecord = new DynamicRecord();
            for (FieldInfo fieldInfo : table.fields.values()) {
                dynamicRecord.values.put(fieldInfo.name, fieldInfo.defaultValue());
            }
            record = dynamicRecord;
        }
        table.add(record);
        table.set(record, table.primaryKey, primaryKeyValue);
        return record;
    }

    synchronized void addField(Table table, FieldInfo fieldInfo, boolean primaryKey) {
        checkInWrite();
        if (!table.fields.containsKey(fieldInfo.name)) {
            table.fields.put(fieldInfo.name, fieldInfo);
            if (table.info == null || !table.info.fields.containsKey(fieldInfo.name)) {
                for (Object record : table.records) {
                    table.set(record, fieldInfo.name, fieldInfo.defaultValue());
                }
            }
        }
        if (primaryKey) {
            table.primaryKey = fieldInfo.name;
        }
    }

    synchronized void removeField(Table table, String fieldName) {
        checkInWrite();
        if (!table.fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + table.name + "': " + fieldName);
        }
        table.fields.remove(fieldName);
        if (fieldName.equals(table.primaryKey)) {
            table.primaryKey = null;
        }
        for (Object record : table.records) {
            if (record instanceof DynamicRecord) {
                ((DynamicRecord) record).values.remove(fieldName);
            } else {
                Map<String, Object> extra = table.extras.get(record);
                if (extra != null) {
                    extra.remove(fieldName);
                }
            }
        }
    }

    // Gives stored classes without a model class one, where one is now known by that simple name,
    // and puts back fields of model classes that the stored schema lacks.
    private void resolveTables(Collection<Class<?>> knownClasses) {
        Map<Table, ClassInfo> resolved = new IdentityHashMap<>();
        for (Table table : tables.values()) {
            if (table.info == null) {
                Class<?> type = resolve(table.name, knownClasses);
                if (type != null) {
                    resolved.put(table, ClassInfo.of(type));
                }
            }
        }
        if (!resolved.isEmpty()) {
            materialize(resolved);
        }
        for (Table table : tables.values()) {
            if (table.info != null) {
                table.bind(table.info);
            }
        }
    }

    private static Class<?> resolve(String simpleName, Collection<Class<?>> knownClasses) {
        List<Class<?>> known = new ArrayList<>(knownClasses);
        known.addAll(SEEN.values());
        for (Class<?> type : known) {
            if (type.getSimpleName().equals(simpleName)) {
                return type;
            }
        }
        Set<String> tried = new LinkedHashSet<>();
        for (Class<?> type : known) {
            String name = type.getName();
            int dot = name.lastIndexOf('.');
            String candidate = (dot < 0 ? "" : name.substring(0, dot + 1)) + simpleName;
            if (!tried.add(candidate)) {
                continue;
            }
            try {
                Class<?> found = Class.forName(candidate, false, type.getClassLoader());
                if (RealmModel.class.isAssignableFrom(found)) {
                    return found;
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not in this package
            }
        }
        return null;
    }

    // Turns the field maps of the given tables into instances of their model classes.
    private void materialize(Map<Table, ClassInfo> resolved) {
        IdentityHashMap<Object, Object> replacements = new IdentityHashMap<>();
        Map<Table, List<Object>> oldRecords = new IdentityHashMap<>();
        for (Map.Entry<Table, ClassInfo> entry : resolved.entrySet()) {
            Table table = entry.getKey();
            List<Object> old = new ArrayList<>(table.records);
            oldRecords.put(table, old);
            table.records.clear();
            for (Object record : old) {
                MANAGED.remove(record);
                Object instance = entry.getValue().newInstance();
                replacements.put(record, instance);
                table.add(instance);
            }
            table.bind(entry.getValue());
        }
        for (Map.Entry<Table, List<Object>> entry : oldRecords.entrySet()) {
            Table table = entry.getKey();
            List<Object> old = entry.getValue();
            for (int i = 0; i < old.size(); i++) {
                Object instance = table.records.get(i);
                for (Map.Entry<String, Object> value : ((DynamicRecord) old.get(i)).values.entrySet()) {
                    table.set(instance, value.getKey(), translate(value.getValue(), replacements));
                }
            }
        }
        replaceReferences(replacements);
        for (Table table : tables.values()) {
            if (table.info == null) {
                continue;
            }
            for (Object record : new ArrayList<>(table.extras.keySet())) {
                Map<String, Object> extra = table.extras.get(record);
                for (Map.Entry<String, Object> value : new ArrayList<>(extra.entrySet())) {
                    table.set(record, value.getKey(), value.getValue());
                }
            }
        }
    }

    private static Object translate(Object value, IdentityHashMap<Object, Object> replacements) {
        if (value instanceof List) {
            List<Object> translated = new ArrayList<>();
            for (Object element : (List<?>) value) {
                translated.add(translate(element, replacements));
            }
            return translated;
        }
        Object replacement = replacements.get(value);
        return replacement != null ? replacement : value;
    }

    // Points links and list entries at replacement objects; REMOVED drops them.
    private void replaceReferences(IdentityHashMap<Object, Object> replacements) {
        for (Table table : tables.values()) {
            for (Object record : table.records) {
                if (record instanceof DynamicRecord) {
                    replaceValues(((DynamicRecord) record).values, replacements);
                    continue;
                }
                for (FieldInfo fieldInfo : table.info.schema.values()) {
                    if (fieldInfo.target == null) {
                        continue;
                    }
                    Field field = table.info.fields.get(fieldInfo.name);
                    Object value = ClassInfo.get(field, record);
                    if (value instanceof List) {
                        replaceInList(castList(value), replacements);
                    } else if (value != null && replacements.containsKey(value)) {
                        Object replacement = replacements.get(value);
                        ClassInfo.set(field, record, replacement == REMOVED ? null : replacement);
                    }
                }
                Map<String, Object> extra = table.extras.get(record);
                if (extra != null) {
                    replaceValues(extra, replacements);
                }
            }
        }
    }

    private static void replaceValues(Map<String, Object> values, IdentityHashMap<Object, Object> replacements) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof List) {
                replaceInList(castList(value), replacements);
            } else if (value != null && replacements.containsKey(value)) {
                Object replacement = replacements.get(value);
                entry.setValue(replacement == REMOVED ? null : replacement);
            }
        }
    }

    private static void replaceInList(List<Object> list, IdentityHashMap<Object, Object> replacements) {
        ListIterator<Object> it = list.listIterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (element != null && replacements.containsKey(element)) {
                Object replacement = replacements.get(element);
                if (replacement == REMOVED) {
                    it.remove();
                } else {
                    it.set(replacement);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object value) {
        return (List<Object>) value;
    }

    // ---------------------------------------------------------------- file

    private void deleteFile() {
        synchronized (this) {
            if (file.exists() && !file.delete()) {
                throw new IllegalStateException("Could not delete " + file);
            }
            clear();
            version = -1;
            generation = null;
        }
    }

    private void clear() {
        for (Table table : tables.values()) {
            for (Object record : table.records) {
                MANAGED.remove(record);
            }
        }
        tables.clear();
    }

    // Takes up a file that was changed, replaced or deleted behind this store's back.
    private boolean refreshFromFile() {
        if (writeLock.isLocked()) {
            return false;
        }
        synchronized (this) {
            if (!file.exists()) {
                if (version < 0) {
                    return false;
                }
                clear();
                version = -1;
                generation = null;
                return true;
            }
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                readMagic(in);
                if (readString(in).equals(generation)) {
                    return false;
                }
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
            load();
            return true;
        }
    }

    private void readMagic(DataInputStream in) throws IOException {
        String magic;
        try {
            magic = in.readUTF();
        } catch (IOException e) {
            magic = null;
        }
        if (!MAGIC.equals(magic)) {
            throw new IllegalStateException("Not a database file of this store: " + file);
        }
    }

    private void load() {
        List<Table> loaded = new ArrayList<>();
        List<List<String>> fileFields = new ArrayList<>();
        List<List<Object>> records = new ArrayList<>();
        long loadedVersion;
        String loadedGeneration;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            readMagic(in);
            loadedGeneration = readString(in);
            loadedVersion = in.readLong();
            int tableCount = in.readInt();
            for (int t = 0; t < tableCount; t++) {
                Table table = new Table(this, readString(in));
                String typeName = readString(in);
                String primaryKey = readString(in);
                table.primaryKey = primaryKey.isEmpty() ? null : primaryKey;
                List<String> names = new ArrayList<>();
                int fieldCount = in.readInt();
                for (int f = 0; f < fieldCount; f++) {
                    String name = readString(in);
                    table.fields.put(name, FieldInfo.parse(name, readString(in)));
                    names.add(name);
                }
                Class<?> type = typeName.isEmpty() ? null : loadClass(typeName);
                table.typeName = typeName.isEmpty() ? null : typeName;
                if (type != null && RealmModel.class.isAssignableFrom(type)) {
                    table.bind(ClassInfo.of(type));
                }
                int recordCount = in.readInt();
                List<Object> shells = new ArrayList<>(recordCount);
                for (int r = 0; r < recordCount; r++) {
                    shells.add(table.info != null ? table.info.newInstance() : new DynamicRecord());
                }
                loaded.add(table);
                fileFields.add(names);
                records.add(shells);
            }
            for (int t = 0; t < loaded.size(); t++) {
                Table table = loaded.get(t);
                for (Object record : records.get(t)) {
                    for (String name : fileFields.get(t)) {
                        table.set(record, name, readValue(in, records));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + file, e);
        }
        clear();
        for (int t = 0; t < loaded.size(); t++) {
            Table table = loaded.get(t);
            for (Object record : records.get(t)) {
                table.add(record);
            }
            tables.put(table.name, table);
        }
        version = loadedVersion;
        generation = loadedGeneration;
    }

    private static Class<?> loadClass(String name) {
        for (ClassLoader loader : new ClassLoader[]{RealmStore.class.getClassLoader(),
                Thread.currentThread().getContextClassLoader()}) {
            if (loader == null) {
                continue;
            }
            try {
                return Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError ignored) {
                // try the next loader
            }
        }
        return null;
    }

    private synchronized void writeFile() {
        String newGeneration = UUID.randomUUID().toString();
        List<Table> order = new ArrayList<>(tables.values());
        IdentityHashMap<Object, int[]> index = new IdentityHashMap<>();
        for (int t = 0; t < order.size(); t++) {
            List<Object> records = order.get(t).records;
            for (int r = 0; r < records.size(); r++) {
                index.put(records.get(r), new int[]{t, r});
            }
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temporary = new File(file.getPath() + ".writing");
        try {
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(temporary)))) {
                out.writeUTF(MAGIC);
                writeString(out, newGeneration);
                out.writeLong(version);
                out.writeInt(order.size());
                for (Table table : order) {
                    writeString(out, table.name);
                    writeString(out, table.typeName == null ? "" : table.typeName);
                    writeString(out, table.primaryKey == null ? "" : table.primaryKey);
                    out.writeInt(table.fields.size());
                    for (FieldInfo fieldInfo : table.fields.values()) {
                        writeString(out, fieldInfo.name);
                        writeString(out, fieldInfo.code());
                    }
                    out.writeInt(table.records.size());
                }
                for (Table table : order) {
                    for (Object record : table.records) {
                        for (FieldInfo fieldInfo : table.fields.values()) {
                            Object value = table.get(record, fieldInfo.name);
                            writeValue(out, value, index, table.name + "." + fieldInfo.name);
                        }
                    }
                }
            }
            try {
                Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            temporary.delete();
            throw new IllegalStateException("Could not write " + file, e);
        }
        generation = newGeneration;
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeValue(DataOutputStream out, Object value, IdentityHashMap<Object, int[]> index,
                                   String where) throws IOException {
        if (value == null) {
            out.writeByte(0);
        } else if (value instanceof String) {
            out.writeByte(1);
            writeString(out, (String) value);
        } else if (value instanceof Integer) {
            out.writeByte(2);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(3);
            out.writeLong((Long) value);
        } else if (value instanceof Boolean) {
            out.writeByte(4);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Float) {
            out.writeByte(5);
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte(6);
            out.writeDouble((Double) value);
        } else if (value instanceof byte[]) {
            out.writeByte(7);
            out.writeInt(((byte[]) value).length);
            out.write((byte[]) value);
        } else if (value instanceof Date) {
            out.writeByte(8);
            out.writeLong(((Date) value).getTime());
        } else if (value instanceof Short) {
            out.writeByte(9);
            out.writeShort((Short) value);
        } else if (value instanceof Byte) {
            out.writeByte(10);
            out.writeByte((Byte) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.writeByte(12);
            out.writeInt(list.size());
            for (Object element : list) {
                writeValue(out, element, index, where);
            }
        } else if (index.containsKey(value)) {
            int[] position = index.get(value);
            out.writeByte(11);
            out.writeInt(position[0]);
            out.writeInt(position[1]);
        } else if (value instanceof RealmModel || value instanceof DynamicRecord) {
            out.writeByte(0); // an object no longer stored
        } else {
            // A field type that Realm's annotation processor rejects when the model is compiled is
            // accepted here until a commit tries to write it.
            throw new IllegalStateException("The field " + where + " has a type the store cannot save: "
                    + value.getClass().getName());
        }
    }

    private static Object readValue(DataInputStream in, List<List<Object>> records) throws IOException {
        int tag = in.readByte();
        switch (tag) {
            case 0:
                return null;
            case 1:
                return readString(in);
            case 2:
                return in.readInt();
            case 3:
                return in.readLong();
            case 4:
                return in.readBoolean();
            case 5:
                return in.readFloat();
            case 6:
                return in.readDouble();
            case 7: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return bytes;
            }
            case 8:
                return new Date(in.readLong());
            case 9:
                return in.readShort();
            case 10:
                return in.readByte();
            case 11: {
                int table = in.readInt();
                int record = in.readInt();
                return records.get(table).get(record);
            }
            case 12: {
                int size = in.readInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in, records));
                }
                return list;
            }
            default:
                throw new IOException("Unknown value tag " + tag);
        }
    }

    // ---------------------------------------------------------------- parts

    // The objects of one stored class.
    static final class Table {
        final RealmStore store;
        final String name;
        String typeName;
        ClassInfo info; // null while no model class is known
        final LinkedHashMap<String, FieldInfo> fields = new LinkedHashMap<>();
        String primaryKey;
        final ArrayList<Object> records = new ArrayList<>();
        // Values of fields that the stored schema has and the model class lacks.
        final IdentityHashMap<Object, Map<String, Object>> extras = new IdentityHashMap<>();

        Table(RealmStore store, String name) {
            this.store = store;
            this.name = name;
        }

        void bind(ClassInfo info) {
            this.info = info;
            this.typeName = info.type.getName();
            if (info.primaryKey != null) {
                primaryKey = info.primaryKey;
            }
            for (FieldInfo fieldInfo : info.schema.values()) {
                fields.putIfAbsent(fieldInfo.name, fieldInfo);
            }
        }

        void add(Object record) {
            records.add(record);
            MANAGED.put(record, this);
        }

        void remove(Object record) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i) == record) {
                    records.remove(i);
                    break;
                }
            }
            extras.remove(record);
            MANAGED.remove(record);
        }

        boolean hasField(String fieldName) {
            return fields.containsKey(fieldName) || (info != null && info.fields.containsKey(fieldName));
        }

        Object get(Object record, String fieldName) {
            if (record instanceof DynamicRecord) {
                if (!fields.containsKey(fieldName)) {
                    throw invalidField(fieldName);
                }
                return ((DynamicRecord) record).values.get(fieldName);
            }
            Field field = info != null ? info.fields.get(fieldName) : null;
            if (field != null) {
                return ClassInfo.get(field, record);
            }
            if (!fields.containsKey(fieldName)) {
                throw invalidField(fieldName);
            }
            Map<String, Object> extra = extras.get(record);
            return extra == null ? null : extra.get(fieldName);
        }

        void set(Object record, String fieldName, Object value) {
            if (record instanceof DynamicRecord) {
                ((DynamicRecord) record).values.put(fieldName, value);
                return;
            }
            Field field = info != null ? info.fields.get(fieldName) : null;
            if (field != null) {
                Object fitted = ClassInfo.fit(field, value);
                if (fitted != ClassInfo.NO_FIT) {
                    ClassInfo.set(field, record, fitted);
                    Map<String, Object> extra = extras.get(record);
                    if (extra != null) {
                        extra.remove(fieldName);
                        if (extra.isEmpty()) {
                            extras.remove(record);
                        }
                    }
                    return;
                }
            }
            extras.computeIfAbsent(record, r -> new LinkedHashMap<>()).put(fieldName, value);
        }

        Object findByPrimaryKey(Object key) {
            if (primaryKey == null) {
                return null;
            }
            for (Object record : records) {
                Object value = get(record, primaryKey);
                if (value instanceof Number && key instanceof Number
                        ? ((Number) value).longValue() == ((Number) key).longValue()
                        : value == null ? key == null : value.equals(key)) {
                    return record;
                }
            }
            return null;
        }

        private IllegalArgumentException invalidField(String fieldName) {
            return new IllegalArgumentException("Invalid field name '" + fieldName + "' in class '" + name + "'.");
        }
    }

    // A stored object whose model class is unknown: its values by field name.
    static final class DynamicRecord {
        final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    }

    // One field of a stored class: a value, a link to an object of class target, or a list.
    static final class FieldInfo {
        private static final Map<String, Class<?>> PRIMITIVES = new HashMap<>();

        static {
            for (Class<?> type : new Class<?>[]{int.class, long.class, short.class, byte.class, float.class,
                    double.class, boolean.class, char.class}) {
                PRIMITIVES.put(type.getName(), type);
            }
        }

        final String name;
        final Class<?> valueType; // value, or list element when target is null
        final String target;
        final boolean list;

        private FieldInfo(String name, Class<?> valueType, String target, boolean list) {
            this.name = name;
            this.valueType = valueType;
            this.target = target;
            this.list = list;
        }

        static FieldInfo value(String name, Class<?> type) {
            return new FieldInfo(name, type, null, false);
        }

        static FieldInfo link(String name, String target, boolean list) {
            return new FieldInfo(name, null, target, list);
        }

        static FieldInfo of(Field field) {
            Class<?> type = field.getType();
            if (RealmModel.class.isAssignableFrom(type)) {
                return link(field.getName(), type.getSimpleName(), false);
            }
            if (List.class.isAssignableFrom(type)) {
                Class<?> element = ClassInfo.elementType(field);
                if (RealmModel.class.isAssignableFrom(element)) {
                    return link(field.getName(), element.getSimpleName(), true);
                }
                return new FieldInfo(field.getName(), element, null, true);
            }
            return value(field.getName(), type);
        }

        Object defaultValue() {
            if (list) {
                return new RealmList<>();
            }
            return target != null ? null : zero(valueType);
        }

        String code() {
            String kind = target != null ? (list ? "L:" : "O:") : (list ? "P:" : "V:");
            return kind + (target != null ? target : valueType.getName());
        }

        static FieldInfo parse(String name, String code) {
            String kind = code.substring(0, 2);
            String rest = code.substring(2);
            switch (kind) {
                case "O:":
                    return link(name, rest, false);
                case "L:":
                    return link(name, rest, true);
                default:
                    Class<?> type = PRIMITIVES.get(rest);
                    if (type == null) {
                        type = loadClass(rest);
                    }
                    return new FieldInfo(name, type == null ? Object.class : type, null, kind.equals("P:"));
            }
        }

        static Object zero(Class<?> type) {
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == short.class) return (short) 0;
            if (type == byte.class) return (byte) 0;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == boolean.class) return false;
            if (type == char.class) return (char) 0;
            return null;
        }
    }

    // The stored fields of a model class: instance fields that are neither static, transient nor
    // @Ignore, up to RealmObject.
    static final class ClassInfo {
        static final Object NO_FIT = new Object();
        private static final Map<Class<?>, ClassInfo> CACHE = new ConcurrentHashMap<>();

        final Class<?> type;
        final LinkedHashMap<String, Field> fields = new LinkedHashMap<>();
        final LinkedHashMap<String, FieldInfo> schema = new LinkedHashMap<>();
        final String primaryKey;
        private final Constructor<?> constructor;

        static ClassInfo of(Class<?> type) {
            ClassInfo info = CACHE.get(type);
            if (info == null) {
                info = new ClassInfo(type);
                ClassInfo previous = CACHE.putIfAbsent(type, info);
                if (previous != null) {
                    info = previous;
                }
            }
            return info;
        }

        private ClassInfo(Class<?> type) {
            if (!RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getName() + " is not part of the schema for this Realm.");
            }
            this.type = type;
            List<Class<?>> chain = new ArrayList<>();
            // Fields of every superclass below RealmObject are stored, whereas Realm does not let
            // a model class extend another model class.
            for (Class<?> c = type; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            String key = null;
            for (Class<?> c : chain) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.getName().contains("$") || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                    schema.put(field.getName(), FieldInfo.of(field));
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field.getName();
                    }
                }
            }
            this.primaryKey = key;
            Constructor<?> noArguments;
            try {
                noArguments = type.getDeclaredConstructor();
                noArguments.setAccessible(true);
            } catch (NoSuchMethodException e) {
                noArguments = null;
            }
            this.constructor = noArguments;
            SEEN.put(type.getSimpleName(), type);
        }

        Object newInstance() {
            if (constructor == null) {
                throw new IllegalStateException(type.getName() + " needs a constructor without arguments.");
            }
            try {
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create " + type.getName(), e);
            }
        }

        static Object get(Field field, Object record) {
            try {
                return field.get(record);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void set(Field field, Object record, Object value) {
            try {
                field.set(record, value == null && field.getType().isPrimitive() ? FieldInfo.zero(field.getType()) : value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static Class<?> elementType(Field field) {
            Type generic = field.getGenericType();
            if (generic instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    return (Class<?>) argument;
                }
            }
            return Object.class;
        }

        static List<Object> newList(Class<?> type) {
            if (type.isAssignableFrom(RealmList.class)) {
                return new RealmList<>();
            }
            if (type.isAssignableFrom(ArrayList.class)) {
                return new ArrayList<>();
            }
            throw new IllegalArgumentException("Unsupported list type " + type.getName());
        }

        // The value converted for the field, or NO_FIT.
        static Object fit(Field field, Object value) {
            Class<?> type = field.getType();
            if (List.class.isAssignableFrom(type)) {
                if (value == null) {
                    return null;
                }
                if (!(value instanceof List)) {
                    return NO_FIT;
                }
                Class<?> element = elementType(field);
                List<Object> list = newList(type);
                for (Object item : (List<?>) value) {
                    Object fitted = fitValue(element, item);
                    if (fitted == NO_FIT) {
                        return NO_FIT;
                    }
                    list.add(fitted);
                }
                return list;
            }
            return fitValue(type, value);
        }

        private static Object fitValue(Class<?> type, Object value) {
            if (value == null) {
                return type.isPrimitive() ? FieldInfo.zero(type) : null;
            }
            Class<?> boxed = box(type);
            if (boxed.isInstance(value)) {
                return value;
            }
            if (value instanceof Number) {
                Number number = (Number) value;
                if (boxed == Integer.class) return number.intValue();
                if (boxed == Long.class) return number.longValue();
                if (boxed == Short.class) return number.shortValue();
                if (boxed == Byte.class) return number.byteValue();
                if (boxed == Float.class) return number.floatValue();
                if (boxed == Double.class) return number.doubleValue();
            }
            return NO_FIT;
        }

        private static Class<?> box(Class<?> type) {
            if (!type.isPrimitive()) return type;
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            if (type == float.class) return Float.class;
            if (type == double.class) return Double.class;
            if (type == boolean.class) return Boolean.class;
            return Character.class;
        }
    }

    // The state of a store at the start of a write transaction, put back when it is cancelled.
    // Objects keep their identity: their field values and list contents are restored in place.
    private static final class Snapshot {
        private final long version;
        private final LinkedHashMap<String, Table> tables;
        private final Map<Table, TableState> states = new IdentityHashMap<>();

        Snapshot(RealmStore store) {
            version = store.version;
            tables = new LinkedHashMap<>(store.tables);
            for (Table table : tables.values()) {
                states.put(table, new TableState(table));
            }
        }

        void restore(RealmStore store) {
            store.clear();
            store.tables.putAll(tables);
            store.version = version;
            for (Map.Entry<Table, TableState> entry : states.entrySet()) {
                entry.getValue().restore(entry.getKey());
            }
        }
    }

    private static final class TableState {
        private final ClassInfo info;
        private final String typeName;
        private final LinkedHashMap<String, FieldInfo> fields;
        private final String primaryKey;
        private final List<Object> records;
        private final IdentityHashMap<Object, Map<String, Object>> extras = new IdentityHashMap<>();
        private final IdentityHashMap<Object, Object[]> values = new IdentityHashMap<>();

        TableState(Table table) {
            info = table.info;
            typeName = table.typeName;
            fields = new LinkedHashMap<>(table.fields);
            primaryKey = table.primaryKey;
            records = new ArrayList<>(table.records);
            for (Map.Entry<Object, Map<String, Object>> entry : table.extras.entrySet()) {
                extras.put(entry.getKey(), saveMap(entry.getValue()));
            }
            for (Object record : records) {
                if (record instanceof DynamicRecord) {
                    values.put(record, new Object[]{saveMap(((DynamicRecord) record).values)});
                } else {
                    Object[] saved = new Object[info.fields.size()];
                    int i = 0;
                    for (Field field : info.fields.values()) {
                        saved[i++] = save(ClassInfo.get(field, record));
                    }
                    values.put(record, saved);
                }
            }
        }

        void restore(Table table) {
            table.info = info;
            table.typeName = typeName;
            table.fields.clear();
            table.fields.putAll(fields);
            table.primaryKey = primaryKey;
            table.records.clear();
            table.extras.clear();
            for (Map.Entry<Object, Map<String, Object>> entry : extras.entrySet()) {
                table.extras.put(entry.getKey(), restoreMap(entry.getValue()));
            }
            for (Object record : records) {
                table.add(record);
                Object[] saved = values.get(record);
                if (record instanceof DynamicRecord) {
                    LinkedHashMap<String, Object> map = ((DynamicRecord) record).values;
                    map.clear();
                    map.putAll(restoreMap(castMap(saved[0])));
                } else {
                    int i = 0;
                    for (Field field : info.fields.values()) {
                        ClassInfo.set(field, record, restore(saved[i++]));
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        private static Map<String, Object> castMap(Object value) {
            return (Map<String, Object>) value;
        }

        private static Map<String, Object> saveMap(Map<String, Object> map) {
            Map<String, Object> saved = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                saved.put(entry.getKey(), save(entry.getValue()));
            }
            return saved;
        }

        private static Map<String, Object> restoreMap(Map<String, Object> saved) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : saved.entrySet()) {
                map.put(entry.getKey(), restore(entry.getValue()));
            }
            return map;
        }

        private static Object save(Object value) {
            return value instanceof List ? new SavedList(castList(value)) : value;
        }

        private static Object restore(Object saved) {
            return saved instanceof SavedList ? ((SavedList) saved).restore() : saved;
        }
    }

    private static final class SavedList {
        private final List<Object> list;
        private final List<Object> items;

        SavedList(List<Object> list) {
            this.list = list;
            this.items = new ArrayList<>(list);
        }

        List<Object> restore() {
            list.clear();
            list.addAll(items);
            return list;
        }
    }
}
