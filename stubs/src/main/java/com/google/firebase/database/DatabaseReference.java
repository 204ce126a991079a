// Stand-in for the Realtime Database's DatabaseReference: a path in the in-memory tree of
// FirebaseDatabase. Listeners are called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Map;

/**
 * The value is read when the listener is added, not when it runs, and onCancelled is never called;
 * real child paths reject '.', '#', '$', '[' and ']'.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String[] parts = pathString.replaceAll("^/+|/+$", "").split("/+");
        String[] childPath = Arrays.copyOf(path, path.length + parts.length);
        System.arraycopy(parts, 0, childPath, path.length, parts.length);
        return new DatabaseReference(database, childPath);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            value = database.root;
            for (String key : path) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
        }
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
