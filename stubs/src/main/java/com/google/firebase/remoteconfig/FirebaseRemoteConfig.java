// Stand-in for Firebase Remote Config: fetchAndActivate reads the values from a local JSON object file
// named by the system property "firebase.remoteconfig.file" (a nested object or array value is kept
// as its JSON text). With no such file the fetch fails as with no network, and the getters keep
// giving the in-code defaults: "" for strings, 0 for numbers, false for booleans.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String FILE_PROPERTY = "firebase.remoteconfig.file";
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private volatile Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** A local file is read at once, so the fetch timeout and interval limit nothing here. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Succeeds with true when the activated values differ from those before. */
    public Task<Boolean> fetchAndActivate() {
        String name = System.getProperty(FILE_PROPERTY);
        File file = name == null ? null : new File(name);
        if (file == null || !file.isFile()) {
            return Tasks.forException(new FirebaseNetworkException("The client is offline: no remote config file"));
        }
        try {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(text.toString("UTF-8"));
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(json.get(key)));
            }
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }
}
