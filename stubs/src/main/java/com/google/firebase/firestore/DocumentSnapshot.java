// Stand-in for Cloud Firestore's DocumentSnapshot: the fields of one document as they were when read.
package com.google.firebase.firestore;

import java.util.Date;
import java.util.Map;

/**
 * Fields are looked up by literal key, so "a.b" does not reach into nested maps as it does in
 * Firestore's get, contains and typed getters.
 */
public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    public Long getLong(String field) {
        Number value = typed(field, Number.class);
        return value == null ? null : value.longValue();
    }

    public Date getDate(String field) {
        return typed(field, Date.class);
    }

    private <T> T typed(String field, Class<T> type) {
        Object value = get(field);
        if (value != null && !type.isInstance(value)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(value);
    }
}
