// Stand-in for io.realm.RealmConfiguration of the Realm database library (realm-android-library),
// whose native engine loads only on Android devices. A configuration names one database file in
// the app's files directory; the desktop object store (RealmStore) keeps one store per file.
package io.realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import io.realm.annotations.RealmModule;

public class RealmConfiguration {

    private final File directory;
    private final String name;
    private final long schemaVersion;
    private final List<Object> modules;
    private final Set<Class<?>> moduleClasses;
    private final Realm.Transaction initialData;
    private final boolean deleteRealmIfMigrationNeeded;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.directory = builder.directory;
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
        Set<Class<?>> classes = new LinkedHashSet<>();
        for (Object module : modules) {
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation != null) {
                Collections.addAll(classes, annotation.classes());
            }
        }
        this.moduleClasses = Collections.unmodifiableSet(classes);
        this.initialData = builder.initialData;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.migration = builder.migration;
    }

    public String getPath() {
        // Absolute rather than canonical as in Realm, so a files directory reached through a
        // symbolic link or ".." gives a different path for the same file, and with it a separate
        // store.
        return new File(directory, name).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    Set<Class<?>> getModuleClasses() {
        return moduleClasses;
    }

    Realm.Transaction getInitialData() {
        return initialData;
    }

    boolean isDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    RealmMigration getMigration() {
        return migration;
    }

    private Set<Class<?>> moduleTypes() {
        Set<Class<?>> types = new HashSet<>();
        for (Object module : modules) {
            types.add(module.getClass());
        }
        return types;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RealmConfiguration that = (RealmConfiguration) o;
        return schemaVersion == that.schemaVersion
                && deleteRealmIfMigrationNeeded == that.deleteRealmIfMigrationNeeded
                && getPath().equals(that.getPath())
                && moduleTypes().equals(that.moduleTypes())
                && Objects.equals(initialData, that.initialData)
                && Objects.equals(migration, that.migration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPath(), schemaVersion, deleteRealmIfMigrationNeeded, moduleTypes(),
                initialData, migration);
    }

    @Override
    public String toString() {
        return "RealmConfiguration{path=" + getPath() + ", schemaVersion=" + schemaVersion + "}";
    }

    public static class Builder {
        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private final List<Object> modules = new ArrayList<>();
        private Realm.Transaction initialData;
        private boolean deleteRealmIfMigrationNeeded;
        private RealmMigration migration;

        public Builder() {
            this.directory = Realm.filesDirectory();
            modules.add(Realm.getDefaultModule());
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(module);
                }
            }
            return this;
        }

        private void addModule(Object module) {
            if (module == null) {
                throw new IllegalArgumentException("Module cannot be null");
            }
            if (module != Realm.getDefaultModule()
                    && !module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            if (!modules.contains(module)) {
                modules.add(module);
            }
        }

        public Builder initialData(Realm.Transaction transaction) {
            this.initialData = transaction;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
