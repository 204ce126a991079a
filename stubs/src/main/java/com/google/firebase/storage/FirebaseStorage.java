// Stand-in for Cloud Storage for Firebase: objects are files under the app's files dir, in
// firebase-storage/<object path>. The app's context comes from the default FirebaseApp.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** Takes a gs://bucket/path address; the bucket part is not kept, there is one local store. */
    public StorageReference getReferenceFromUrl(String url) {
        if (!url.startsWith("gs://")) {
            throw new IllegalArgumentException("Not a gs:// storage address: " + url);
        }
        String rest = url.substring("gs://".length());
        int slash = rest.indexOf('/');
        return new StorageReference(slash < 0 ? "" : rest.substring(slash + 1));
    }

    static File root() {
        return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage");
    }
}
