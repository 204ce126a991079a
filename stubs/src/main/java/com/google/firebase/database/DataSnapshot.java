// Stand-in for the Realtime Database's DataSnapshot: the value at a path when it was read. getValue
// maps the tree of maps and lists onto a class's fields (named by @PropertyName where present).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
            PropertyName name = field.getAnnotation(PropertyName.class);
            return name != null ? name.value() : field.getName();
        }).create();
        return gson.fromJson(gson.toJsonTree(value), type);
    }
}
