// Stand-in for Firebase Cloud Messaging: getToken makes this process's registration token on first
// use and, as the system does with a new token, hands it to the app's messaging service (the service
// of this package that handles com.google.firebase.MESSAGING_EVENT). No message comes from a server;
// one is delivered by starting that service with the message's data as string extras.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.List;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        boolean created = false;
        synchronized (this) {
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
                created = true;
            }
        }
        if (created) {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
            if (!services.isEmpty()) {
                context.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                        .setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name))
                        .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token));
            }
        }
        return Tasks.forResult(token);
    }
}
