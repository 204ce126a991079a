/*
 * Binds VbUserExerciseStatistic objects to rows of a Realm table whose primary key is the nullable
 * string column exerciseGuid, with eight persisted columns in all. The nested column-info class
 * resolves each field's column key from the schema once, and the proxy's getters and setters then
 * read and write the bound row through those keys. The primary key cannot be changed after the row
 * exists. Static helpers move data between unmanaged objects, JSON and the table: copyOrUpdate
 * chooses update or copy by looking up the primary key, insert and insertOrUpdate write through
 * native table calls without building proxies, and createDetachedCopy builds unmanaged copies.
 * Within this class, each proxy is constructed right after the thread's shared object context is
 * filled with a realm, row and column info, and that context is cleared afterwards.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;

/**
 * A managed VbUserExerciseStatistic. Its accessors do not use plain object state: each one checks
 * the owning Realm and then goes to the bound row through proxyState, using the column keys cached
 * in columnInfo.
 */
@SuppressWarnings("all")
public class ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy extends VbUserExerciseStatistic
    implements RealmObjectProxy, ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface {

    /**
     * Caches the native column key of each of the eight persisted fields, so that accessors and
     * bulk writers can address cells directly instead of looking up columns by name on every
     * access.
     */
    static final class VbUserExerciseStatisticColumnInfo extends ColumnInfo {
        /**
         * Column key of the primary key. Every lookup in copyOrUpdate, insert, insertOrUpdate and
         * the JSON import searches this column.
         */
        long exerciseGuidColKey;
        long allNoteCountColKey;
        long hitNoteCountColKey;
        long singDurationInSecColKey;
        long dateColKey;
        long percentColKey;
        long lastModifiedColKey;
        long isHasConnectHeadphoneColKey;

        /**
         * Resolves the keys against a live schema. The class name passed here must match the one
         * used in createExpectedObjectSchemaInfo and getSimpleClassName. Each addColumnDetails
         * call pairs the Java field name with the stored column name, and here the two are the
         * same.
         */
        VbUserExerciseStatisticColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("VbUserExerciseStatistic");
            this.exerciseGuidColKey = addColumnDetails("exerciseGuid", "exerciseGuid", objectSchemaInfo);
            this.allNoteCountColKey = addColumnDetails("allNoteCount", "allNoteCount", objectSchemaInfo);
            this.hitNoteCountColKey = addColumnDetails("hitNoteCount", "hitNoteCount", objectSchemaInfo);
            this.singDurationInSecColKey = addColumnDetails("singDurationInSec", "singDurationInSec", objectSchemaInfo);
            this.dateColKey = addColumnDetails("date", "date", objectSchemaInfo);
            this.percentColKey = addColumnDetails("percent", "percent", objectSchemaInfo);
            this.lastModifiedColKey = addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.isHasConnectHeadphoneColKey = addColumnDetails("isHasConnectHeadphone", "isHasConnectHeadphone", objectSchemaInfo);
        }

        /**
         * The base constructor copies the shared base state and the mutable flag, and copy(src,
         * this) then fills in the eight subclass keys, which the base class does not know about.
         */
        VbUserExerciseStatisticColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new VbUserExerciseStatisticColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be instances of this class, or the casts throw ClassCastException. A
         * column added to the schema must also be copied here, or copies keep the field default of
         * zero for its key.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final VbUserExerciseStatisticColumnInfo src = (VbUserExerciseStatisticColumnInfo) rawSrc;
            final VbUserExerciseStatisticColumnInfo dst = (VbUserExerciseStatisticColumnInfo) rawDst;
            dst.exerciseGuidColKey = src.exerciseGuidColKey;
            dst.allNoteCountColKey = src.allNoteCountColKey;
            dst.hitNoteCountColKey = src.hitNoteCountColKey;
            dst.singDurationInSecColKey = src.singDurationInSecColKey;
            dst.dateColKey = src.dateColKey;
            dst.percentColKey = src.percentColKey;
            dst.lastModifiedColKey = src.lastModifiedColKey;
            dst.isHasConnectHeadphoneColKey = src.isHasConnectHeadphoneColKey;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo,
     * which returns this same instance each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs, and every
     * accessor dereferences them, so a proxy is only usable after injection.
     */
    private VbUserExerciseStatisticColumnInfo columnInfo;
    private ProxyState<VbUserExerciseStatistic> proxyState;

    /**
     * Marks construction as finished. After this point the setters stop taking their
     * under-construction branch, and realmSet$exerciseGuid starts throwing.
     */
    ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Injection happens only once. The early return keeps a proxy that is already bound from being
     * moved to whatever row the thread context holds later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that the callers in this class fill just before
        // constructing a proxy. Because of this, the realm, row and column info must be set before
        // the constructor runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (VbUserExerciseStatisticColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<VbUserExerciseStatistic>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write their value into the
        // row as a default, or ignore it. Every caller in this class passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter follows the same order: first validate the Realm, then read the cell through
     * its cached key. exerciseGuid is a nullable string column, so this getter can return null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$exerciseGuid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exerciseGuidColKey);
    }

    /**
     * While the object is under construction the call is ignored. After construction it always
     * throws, even when the value is unchanged, so the key can only be set when the row is
     * created, for example through createObjectInternal or through the OsObjectBuilder in copy.
     */
    @Override
    public void realmSet$exerciseGuid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        // Validation comes before the throw, so a closed or otherwise unusable Realm is reported
        // ahead of the primary key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'exerciseGuid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$allNoteCount() {
        proxyState.getRealm$realm().checkIfValid();
        // The cell holds a 64-bit integer, and the int cast keeps only its low 32 bits: a stored
        // 4294967297 reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.allNoteCountColKey);
    }

    /**
     * This is the setter pattern for required columns. During construction the value is written
     * only when default values are accepted; the table-level setLong is used with a final true
     * that marks the write as a default. After construction the value is written straight to the
     * row.
     */
    @Override
    public void realmSet$allNoteCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.allNoteCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.allNoteCountColKey, value);
    }

    /**
     * Nothing here relates this value to allNoteCount, so a hit count larger than the note count
     * is stored exactly as given.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$hitNoteCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.hitNoteCountColKey);
    }

    @Override
    public void realmSet$hitNoteCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.hitNoteCountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.hitNoteCountColKey, value);
    }

    /**
     * Stored as a 64-bit integer and narrowed to int when read, the same way as the other count
     * columns.
     */
    @SuppressWarnings("cast")
    @Override
    public int realmGet$singDurationInSec() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.singDurationInSecColKey);
    }

    /**
     * Same setter pattern as allNoteCount. The int parameter cannot carry a value beyond 32 bits
     * into the column.
     */
    @Override
    public void realmSet$singDurationInSec(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.singDurationInSecColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.singDurationInSecColKey, value);
    }

    /**
     * date is read as a full 64-bit long, so no narrowing happens, unlike the int-typed columns.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateColKey);
    }

    @Override
    public void realmSet$date(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateColKey, value);
    }

    /**
     * percent is the only nullable numeric column. The null check comes first, so an empty cell is
     * returned as null instead of being read as a number.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$percent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.percentColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.percentColKey);
    }

    /**
     * A null value maps to setNull on both paths, the table-level default write during
     * construction and the direct row write afterwards. Any non-null value is stored as a long.
     */
    @Override
    public void realmSet$percent(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.percentColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.percentColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.percentColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.percentColKey, value);
        }
    }

    /**
     * Like date, this is a required 64-bit column that is returned without narrowing.
     */
    @SuppressWarnings("cast")
    @Override
    public long realmGet$lastModified() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastModifiedColKey);
    }

    @Override
    public void realmSet$lastModified(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastModifiedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastModifiedColKey, value);
    }

    /**
     * This is the only boolean column. It is required, so it never reads back as null.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$isHasConnectHeadphone() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isHasConnectHeadphoneColKey);
    }

    /**
     * Same under-construction and normal branches as the integer setters, but the writes go
     * through setBoolean.
     */
    @Override
    public void realmSet$isHasConnectHeadphone(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isHasConnectHeadphoneColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isHasConnectHeadphoneColKey, value);
    }

    /**
     * Declares 8 persisted and 0 computed properties. exerciseGuid is the primary key and is not
     * required, so a null key is allowed. percent is the only other property that is not required,
     * which matches its boxed Long accessors. The declared order follows the order of the keys in
     * the column-info class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("VbUserExerciseStatistic", 8, 0);
        builder.addPersistedProperty("exerciseGuid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("allNoteCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("hitNoteCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("singDurationInSec", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("date", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("percent", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lastModified", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isHasConnectHeadphone", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column-info instance resolved against the given schema. The instance is not
     * cached here, so each call repeats the column lookups.
     */
    public static VbUserExerciseStatisticColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new VbUserExerciseStatisticColumnInfo(schemaInfo);
    }

    /**
     * The returned name is the same string used as the schema class name and as
     * ClassNameHelper.INTERNAL_CLASS_NAME. The three must stay in sync.
     */
    public static String getSimpleClassName() {
        return "VbUserExerciseStatistic";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "VbUserExerciseStatistic";
    }

    /**
     * When update is true, the method first looks for an existing row with the JSON's exerciseGuid
     * and binds a proxy to it. Otherwise it creates a new row with that key. It then copies each
     * field the JSON contains; absent fields keep their stored or default values. For example,
     * {"exerciseGuid":"a","date":null} with no row "a" first creates row "a" and then throws at
     * date, so the caller's transaction decides what happens to the new row.
     */
    @SuppressWarnings("cast")
    public static VbUserExerciseStatistic createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
        boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        VbUserExerciseStatistic obj = null;
        if (update) {
            Table table = realm.getTable(VbUserExerciseStatistic.class);
            VbUserExerciseStatisticColumnInfo columnInfo = (VbUserExerciseStatisticColumnInfo) realm.getSchema().getColumnInfo(VbUserExerciseStatistic.class);
            long pkColumnKey = columnInfo.exerciseGuidColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent. So with update set, a JSON
            // object that lacks exerciseGuid matches the row whose key is null, if one exists, and
            // the missing-key exception is then never reached.
            if (json.isNull("exerciseGuid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("exerciseGuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false, so the construction-time setter calls write
                    // nothing into the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(VbUserExerciseStatistic.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy();
                } finally {
                    // The context is cleared in finally, so a failed construction cannot leave
                    // this row in the thread context for the next proxy built on the same thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // has() separates a missing key, which is an error, from an explicit JSON null, which
            // creates a row whose primary key is null.
            if (json.has("exerciseGuid")) {
                if (json.isNull("exerciseGuid")) {
                    obj = (io.realm.ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy) realm.createObjectInternal(VbUserExerciseStatistic.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy) realm.createObjectInternal(VbUserExerciseStatistic.class, json.getString("exerciseGuid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'exerciseGuid'.");
            }
        }
        // obj is a managed proxy at this point, so each setter below writes straight into the row
        // and is not buffered.
        final ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface objProxy = (ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) obj;
        if (json.has("allNoteCount")) {
            if (json.isNull("allNoteCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allNoteCount' to null.");
            } else {
                objProxy.realmSet$allNoteCount((int) json.getInt("allNoteCount"));
            }
        }
        if (json.has("hitNoteCount")) {
            if (json.isNull("hitNoteCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hitNoteCount' to null.");
            } else {
                objProxy.realmSet$hitNoteCount((int) json.getInt("hitNoteCount"));
            }
        }
        if (json.has("singDurationInSec")) {
            if (json.isNull("singDurationInSec")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'singDurationInSec' to null.");
            } else {
                objProxy.realmSet$singDurationInSec((int) json.getInt("singDurationInSec"));
            }
        }
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
            } else {
                objProxy.realmSet$date((long) json.getLong("date"));
            }
        }
        // For the nullable column, an explicit null clears the cell instead of throwing.
        if (json.has("percent")) {
            if (json.isNull("percent")) {
                objProxy.realmSet$percent(null);
            } else {
                objProxy.realmSet$percent((long) json.getLong("percent"));
            }
        }
        if (json.has("lastModified")) {
            if (json.isNull("lastModified")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastModified' to null.");
            } else {
                objProxy.realmSet$lastModified((long) json.getLong("lastModified"));
            }
        }
        if (json.has("isHasConnectHeadphone")) {
            if (json.isNull("isHasConnectHeadphone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isHasConnectHeadphone' to null.");
            } else {
                objProxy.realmSet$isHasConnectHeadphone((boolean) json.getBoolean("isHasConnectHeadphone"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain unmanaged object from the stream and only then hands it to copyToRealm.
     * Nothing touches the table while parsing, so a parse error or a rejected null leaves the
     * table unchanged.
     */
    @SuppressWarnings("cast")
    public static VbUserExerciseStatistic createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        VbUserExerciseStatistic obj = new VbUserExerciseStatistic();
        final ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface objProxy = (ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) obj;
        reader.beginObject();
        // The flag is set even when the key's value is JSON null, so an explicit null key is
        // accepted. An absent key is rejected only after the whole object has been read.
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("exerciseGuid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$exerciseGuid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$exerciseGuid(null);
                }
                foundPrimaryKey = true;
            } else if (name.equals("allNoteCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, which keeps the reader aligned,
                    // but the exception still ends the import.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'allNoteCount' to null.");
                } else {
                    objProxy.realmSet$allNoteCount((int) reader.nextInt());
                }
            } else if (name.equals("hitNoteCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hitNoteCount' to null.");
                } else {
                    objProxy.realmSet$hitNoteCount((int) reader.nextInt());
                }
            } else if (name.equals("singDurationInSec")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'singDurationInSec' to null.");
                } else {
                    objProxy.realmSet$singDurationInSec((int) reader.nextInt());
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'date' to null.");
                } else {
                    objProxy.realmSet$date((long) reader.nextLong());
                }
            } else if (name.equals("percent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$percent((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$percent(null);
                }
            } else if (name.equals("lastModified")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastModified' to null.");
                } else {
                    objProxy.realmSet$lastModified((long) reader.nextLong());
                }
            } else if (name.equals("isHasConnectHeadphone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isHasConnectHeadphone' to null.");
                } else {
                    objProxy.realmSet$isHasConnectHeadphone((boolean) reader.nextBoolean());
                }
            } else {
                // Names that do not match any field are skipped together with their whole value,
                // including nested objects and arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'exerciseGuid'.");
        }
        // Returns the managed copy produced by copyToRealm, not the unmanaged object that was
        // parsed.
        return realm.copyToRealm(obj);
    }

    /**
     * Binds a new proxy to a given row: it fills the thread context with the row and this class's
     * column info, constructs the proxy, and then clears the context. Default values are not
     * accepted.
     */
    private static ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(VbUserExerciseStatistic.class), false, Collections.<String> emptyList());
        ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy obj = new ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Resolves a source object to a managed one in this realm. A live managed object from another
     * thread throws, and one from the same realm path is returned as is. Otherwise the cache is
     * consulted, then the primary key is looked up when update is true. A match leads to update
     * and no match to copy, with the cache recording each result.
     */
    public static VbUserExerciseStatistic copyOrUpdate(Realm realm, VbUserExerciseStatisticColumnInfo columnInfo, VbUserExerciseStatistic object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from this
        // same realm path.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result, so a source object met twice
        // within one call chain yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VbUserExerciseStatistic) cachedRealmObject;
        }

        VbUserExerciseStatistic realmObject = null;
        boolean canUpdate = update;
        // With update true, the key lookup decides the path. A null key searches for a row whose
        // key is null, matching the nullable primary key.
        if (canUpdate) {
            Table table = realm.getTable(VbUserExerciseStatistic.class);
            long pkColumnKey = columnInfo.exerciseGuidColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$exerciseGuid();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No row has this key, so the object is copied even though an update was requested.
            // The update flag is still passed on to copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy();
                    // The proxy is cached before its fields are updated, so repeated lookups of
                    // the same source object see this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Collects all eight values from the source's getters into an OsObjectBuilder, then creates
     * the row in one step, with the primary key supplied alongside the other values. The new proxy
     * is cached under the source object, and a cached result is returned without writing.
     */
    public static VbUserExerciseStatistic copy(Realm realm, VbUserExerciseStatisticColumnInfo columnInfo, VbUserExerciseStatistic newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (VbUserExerciseStatistic) cachedRealmObject;
        }

        ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface realmObjectSource = (ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) newObject;

        Table table = realm.getTable(VbUserExerciseStatistic.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.exerciseGuidColKey, realmObjectSource.realmGet$exerciseGuid());
        builder.addInteger(columnInfo.allNoteCountColKey, realmObjectSource.realmGet$allNoteCount());
        builder.addInteger(columnInfo.hitNoteCountColKey, realmObjectSource.realmGet$hitNoteCount());
        builder.addInteger(columnInfo.singDurationInSecColKey, realmObjectSource.realmGet$singDurationInSec());
        builder.addInteger(columnInfo.dateColKey, realmObjectSource.realmGet$date());
        builder.addInteger(columnInfo.percentColKey, realmObjectSource.realmGet$percent());
        builder.addInteger(columnInfo.lastModifiedColKey, realmObjectSource.realmGet$lastModified());
        builder.addBoolean(columnInfo.isHasConnectHeadphoneColKey, realmObjectSource.realmGet$isHasConnectHeadphone());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is bound through newProxyInstance and is then cached under the source object,
        // so a later copy of the same source in this chain returns it.
        ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls and returns its object key without building a
     * proxy. An object already managed by this realm path returns its own key. An existing row
     * with the same primary key makes it throw, so insert never overwrites.
     */
    public static long insert(Realm realm, VbUserExerciseStatistic object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VbUserExerciseStatistic.class);
        long tableNativePtr = table.getNativePtr();
        VbUserExerciseStatisticColumnInfo columnInfo = (VbUserExerciseStatisticColumnInfo) realm.getSchema().getColumnInfo(VbUserExerciseStatistic.class);
        long pkColumnKey = columnInfo.exerciseGuidColKey;
        String primaryKeyValue = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$exerciseGuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        long rowKey = rowIndex;
        if (rowIndex == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing row makes this throw, so the field writes below run only for a newly
            // created row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded before the fields are written, which lets the caller map the source
        // object to its row.
        cache.put(object, rowKey);
        // The final false passed to each native setter marks these writes as explicit values, not
        // defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.allNoteCountColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$allNoteCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.hitNoteCountColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$hitNoteCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.singDurationInSecColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$singDurationInSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$date(), false);
        // percent is written only when non-null. Otherwise the cell keeps the value the new row
        // was created with.
        Long percentValue = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$percent();
        if (percentValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.percentColKey, rowKey, percentValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastModifiedColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$lastModified(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHasConnectHeadphoneColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$isHasConnectHeadphone(), false);
        return rowKey;
    }

    /**
     * Batch form of insert. The table, column info and primary key column are resolved once for
     * the whole iterator. Objects already in the cache are skipped. A duplicate key throws partway
     * through, after the earlier objects have already been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VbUserExerciseStatistic.class);
        long tableNativePtr = table.getNativePtr();
        VbUserExerciseStatisticColumnInfo columnInfo = (VbUserExerciseStatisticColumnInfo) realm.getSchema().getColumnInfo(VbUserExerciseStatistic.class);
        long pkColumnKey = columnInfo.exerciseGuidColKey;
        VbUserExerciseStatistic object = null;
        while (objects.hasNext()) {
            object = (VbUserExerciseStatistic) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object from the same realm path is only recorded with its
                        // existing key, and none of its fields are rewritten.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$exerciseGuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                long rowKey = rowIndex;
                if (rowIndex == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.allNoteCountColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$allNoteCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.hitNoteCountColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$hitNoteCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.singDurationInSecColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$singDurationInSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$date(), false);
                Long percentValue = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$percent();
                if (percentValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.percentColKey, rowKey, percentValue, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.lastModifiedColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$lastModified(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHasConnectHeadphoneColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$isHasConnectHeadphone(), false);
            }
        }
    }

    /**
     * Like insert, but a row that already has this primary key is overwritten instead of rejected.
     * All non-key columns are rewritten with the object's values.
     */
    public static long insertOrUpdate(Realm realm, VbUserExerciseStatistic object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(VbUserExerciseStatistic.class);
        long tableNativePtr = table.getNativePtr();
        VbUserExerciseStatisticColumnInfo columnInfo = (VbUserExerciseStatisticColumnInfo) realm.getSchema().getColumnInfo(VbUserExerciseStatistic.class);
        long pkColumnKey = columnInfo.exerciseGuidColKey;
        String primaryKeyValue = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$exerciseGuid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        long rowKey = rowIndex;
        if (rowIndex == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.allNoteCountColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$allNoteCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.hitNoteCountColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$hitNoteCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.singDurationInSecColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$singDurationInSec(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$date(), false);
        Long percentValue = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$percent();
        // Unlike insert, a null percent is written explicitly, because an existing row may still
        // hold an earlier non-null value that must be cleared.
        if (percentValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.percentColKey, rowKey, percentValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.percentColKey, rowKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastModifiedColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$lastModified(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHasConnectHeadphoneColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$isHasConnectHeadphone(), false);
        return rowKey;
    }

    /**
     * Batch form of insertOrUpdate, with the table and keys resolved once. Each object not already
     * in the cache either updates the row with its key or creates one, so duplicates inside the
     * batch simply overwrite each other, with the last one winning.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(VbUserExerciseStatistic.class);
        long tableNativePtr = table.getNativePtr();
        VbUserExerciseStatisticColumnInfo columnInfo = (VbUserExerciseStatisticColumnInfo) realm.getSchema().getColumnInfo(VbUserExerciseStatistic.class);
        long pkColumnKey = columnInfo.exerciseGuidColKey;
        VbUserExerciseStatistic object = null;
        while (objects.hasNext()) {
            object = (VbUserExerciseStatistic) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$exerciseGuid();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                long rowKey = rowIndex;
                if (rowIndex == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.allNoteCountColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$allNoteCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.hitNoteCountColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$hitNoteCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.singDurationInSecColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$singDurationInSec(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dateColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$date(), false);
                Long percentValue = ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$percent();
                if (percentValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.percentColKey, rowKey, percentValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.percentColKey, rowKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.lastModifiedColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$lastModified(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHasConnectHeadphoneColKey, rowKey, ((ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) object).realmGet$isHasConnectHeadphone(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of the object's eight values. Past maxDepth, or for null, it
     * returns null: with maxDepth 0, depth 0 is copied and depth 1 yields null. The cache reuses
     * one unmanaged object per source. If a source is met first at depth 2 and later at depth 1,
     * the fields are refilled and minDepth becomes 1; a later visit at depth 3 returns the cached
     * copy as is.
     */
    public static VbUserExerciseStatistic createDetachedCopy(VbUserExerciseStatistic realmObject,
        int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        VbUserExerciseStatistic unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new VbUserExerciseStatistic();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (VbUserExerciseStatistic) cachedObject.object;
            }
            unmanagedObject = (VbUserExerciseStatistic) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface unmanagedCopy = (ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) unmanagedObject;
        ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface realmSource = (ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) realmObject;
        // The setters act on the unmanaged object, so the primary key can be set here even though
        // the managed setter would refuse it.
        unmanagedCopy.realmSet$exerciseGuid(realmSource.realmGet$exerciseGuid());
        unmanagedCopy.realmSet$allNoteCount(realmSource.realmGet$allNoteCount());
        unmanagedCopy.realmSet$hitNoteCount(realmSource.realmGet$hitNoteCount());
        unmanagedCopy.realmSet$singDurationInSec(realmSource.realmGet$singDurationInSec());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$percent(realmSource.realmGet$percent());
        unmanagedCopy.realmSet$lastModified(realmSource.realmGet$lastModified());
        unmanagedCopy.realmSet$isHasConnectHeadphone(realmSource.realmGet$isHasConnectHeadphone());

        return unmanagedObject;
    }

    /**
     * Reads all eight values of the source, including its primary key, into a builder, and
     * updateExistingObject applies them to the table. It returns the existing managed proxy passed
     * in as realmObject, not newObject.
     */
    static VbUserExerciseStatistic update(Realm realm, VbUserExerciseStatisticColumnInfo columnInfo, VbUserExerciseStatistic realmObject, VbUserExerciseStatistic newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface realmObjectTarget = (ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) realmObject;
        ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface realmObjectSource = (ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxyInterface) newObject;
        Table table = realm.getTable(VbUserExerciseStatistic.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.exerciseGuidColKey, realmObjectSource.realmGet$exerciseGuid());
        builder.addInteger(columnInfo.allNoteCountColKey, realmObjectSource.realmGet$allNoteCount());
        builder.addInteger(columnInfo.hitNoteCountColKey, realmObjectSource.realmGet$hitNoteCount());
        builder.addInteger(columnInfo.singDurationInSecColKey, realmObjectSource.realmGet$singDurationInSec());
        builder.addInteger(columnInfo.dateColKey, realmObjectSource.realmGet$date());
        builder.addInteger(columnInfo.percentColKey, realmObjectSource.realmGet$percent());
        builder.addInteger(columnInfo.lastModifiedColKey, realmObjectSource.realmGet$lastModified());
        builder.addBoolean(columnInfo.isHasConnectHeadphoneColKey, realmObjectSource.realmGet$isHasConnectHeadphone());
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns null until realm$injectObjectContext has run. The copy and insert helpers use this
     * state to tell managed objects from unmanaged ones.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash combines the realm path, the table name and the row's object key. Frozen state and
     * version are left out, so objects that are equal always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: a key of 5 adds 5, while a key of 4294967297 folds as
        // 4294967297 ^ 1 = 4294967296, whose int cast is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when all of these match: the exact class, the realm path, the
     * frozen state, the realm version, the table name and the object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy aVbUserExerciseStatistic = (ru_sollenix_drabetia_domain_userdata_VbUserExerciseStatisticRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aVbUserExerciseStatistic.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen object and a live object on the same row are not equal, and neither are two
        // frozen snapshots taken at different versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVbUserExerciseStatistic.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // A direct long comparison, so rows are told apart by their full 64-bit key and not by the
        // folded value that hashCode uses.
        if (proxyState.getRow$realm().getObjectKey() != aVbUserExerciseStatistic.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
