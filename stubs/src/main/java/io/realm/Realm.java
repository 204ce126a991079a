// Stand-in for io.realm.Realm of the Realm database library (realm-android-library), whose native
// engine loads only on Android devices. A Realm is a thread's handle on the object store of one
// file (RealmStore): instances are cached per thread and counted, write transactions are
// serialized, and every commit saves the store to its file.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {

    private static final Object DEFAULT_MODULE = new Object();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    final RealmConfiguration configuration;
    int references;
    private boolean inTransaction;

    Realm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Realm's init does its work only on the first call and ignores later ones, but this stub
     * replaces the default configuration whenever the application context differs, which drops one
     * set earlier with setDefaultConfiguration; it also loads no native library.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        boolean changed = applicationContext != appContext;
        applicationContext = appContext;
        if (changed || defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized File filesDirectory() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext.getFilesDir();
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return RealmStore.forPath(configuration.getPath()).openRealm(configuration);
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /**
     * Gives a plain sentinel object, where Realm gives an instance of the default module that its
     * annotation processor generates.
     */
    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        RealmStore store = RealmStore.existing(configuration.getPath());
        return store == null ? 0 : store.instanceCount(Thread.currentThread());
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        RealmStore store = RealmStore.existing(configuration.getPath());
        return store == null ? 0 : store.instanceCount(null);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store.table(clazz), null);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (RealmStore.tableOf(realmObject) == null) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.detach(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite(object);
        return (E) store.copyIn(object, false);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite(object);
        checkHasPrimaryKey(object);
        return (E) store.copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        if (objects == null) {
            return managed;
        }
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite(object);
        store.copyIn(object, true);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.beginWrite();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
        store.commitWrite();
    }

    /**
     * Private here, while Realm's cancelTransaction is public, so a transaction is rolled back
     * only through executeTransaction or by release when the thread's last reference is closed.
     */
    private void cancelTransaction() {
        inTransaction = false;
        store.rollbackWrite();
    }

    public boolean isInTransaction() {
        checkOpen();
        return inTransaction;
    }

    public long getVersion() {
        checkOpen();
        return store.version();
    }

    @Override
    public void close() {
        store.close(this);
    }

    // Called by the store when the last reference of this thread is closed.
    void release() {
        if (inTransaction) {
            cancelTransaction();
        }
    }

    private void checkOpen() {
        if (references <= 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkWrite(Object object) {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changes to Realm can only happen inside a write transaction.");
        }
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Object object) {
        if (RealmStore.ClassInfo.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }
}
