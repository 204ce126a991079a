// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: each start command is handled on a
// worker thread, as the SDK does. A NEW_TOKEN intent calls onNewToken with its "token" extra; any
// other intent is a message whose string extras (less the "google."/"gcm." and "from"/"collapse_key"
// transport keys) are the data given to onMessageReceived. The service stops itself afterwards.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    private static final Executor worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-messaging");
        thread.setDaemon(true);
        return thread;
    });

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(() -> {
            try {
                if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
                    onNewToken(intent.getStringExtra(EXTRA_TOKEN));
                } else if (intent != null) {
                    onMessageReceived(new RemoteMessage(data(intent.getExtras())));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private static Map<String, String> data(Bundle extras) {
        Map<String, String> data = new HashMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                boolean transport = key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("collapse_key");
                if (value instanceof String && !transport) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
