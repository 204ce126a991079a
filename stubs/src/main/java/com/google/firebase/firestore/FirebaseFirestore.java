// Stand-in for Cloud Firestore's FirebaseFirestore: one in-memory database for the process. Documents
// are kept by their full path ("apps/x/songs/y"); writes tell the snapshot listeners of that document
// on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * readCollection walks the path-sorted map, so results come in id order and only one level below
 * the prefix. Unlike Firestore, getInstance needs no initialised FirebaseApp, and collection and
 * document paths are not checked for odd or even segment counts. Values other than numbers, dates,
 * maps and lists, such as plain Java objects, are stored as given rather than turned into maps of
 * their properties.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, trim(path));
    }

    public DocumentReference document(String path) {
        return new DocumentReference(this, trim(path));
    }

    static String trim(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    synchronized DocumentSnapshot read(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path, data == null ? null : new HashMap<>(data));
    }

    /** Snapshots of the documents directly under the collection path, in document id order. */
    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                result.add(new QueryDocumentSnapshot(key, new HashMap<>(e.getValue())));
            }
        }
        return result;
    }

    /** Replaces (merge false) or merges into (merge true) the document; a merge needs it to exist. */
    synchronized boolean write(String path, Map<String, ?> values, boolean merge) {
        Map<String, Object> old = documents.get(path);
        if (merge && old == null) {
            return false;
        }
        Map<String, Object> data = merge ? new HashMap<>(old) : new HashMap<>();
        for (Map.Entry<String, ?> e : values.entrySet()) {
            Object value = e.getValue();
            if (value instanceof FieldValue) {
                Object current = data.get(e.getKey());
                value = ((FieldValue) value).applyTo(current);
            }
            data.put(e.getKey(), normalize(value));
        }
        documents.put(path, data);
        notifyListeners(path);
        return true;
    }

    synchronized ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
        final DocumentSnapshot snapshot = read(path);
        mainHandler.post(() -> listener.onEvent(snapshot, null));
        final List<EventListener<DocumentSnapshot>> registered = list;
        return () -> {
            synchronized (FirebaseFirestore.this) {
                registered.remove(listener);
            }
        };
    }

    private void notifyListeners(String path) {
        List<EventListener<DocumentSnapshot>> list = listeners.get(path);
        if (list == null) {
            return;
        }
        final DocumentSnapshot snapshot = read(path);
        for (EventListener<DocumentSnapshot> listener : new ArrayList<>(list)) {
            mainHandler.post(() -> listener.onEvent(snapshot, null));
        }
    }

    /** Stores numbers as Firestore does: whole numbers as Long, others as Double. */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), normalize(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(normalize(item));
            }
            return copy;
        }
        return value;
    }
}
