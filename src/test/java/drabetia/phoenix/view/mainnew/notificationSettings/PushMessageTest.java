/*
 * Checks that a push message handed to the app's messaging service ends up as a posted
 * notification. The service is resolved the way the system would resolve it, by the
 * messaging-event action within the app's own package, and is then created and started with the
 * message extras. The shadow NotificationManager is polled until a notification appears or five
 * seconds pass, and the notification's title, text and content intent are compared with the extras
 * that were sent.
 */
package drabetia.phoenix.view.mainnew.notificationSettings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import drabetia.phoenix.DeviceHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push message handed to the app's messaging service posts a notification that opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aPushMessagePostsItsNotification() throws Exception {
        DeviceHost.launch();
        Context context = RuntimeEnvironment.getApplication();

        // The system finds the app's service for messaging events and starts it with the message.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName())
                .putExtra("title", "New song to sing")
                .putExtra("message", "Try it today")
                .putExtra("package-name", "ru.sollenix.drabetia.karaoke");
        // setPackage limits the lookup to this app, and exactly one service must answer the
        // action.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(message, 0);
        assertEquals(1, services.size());
        Class<? extends Service> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        Robolectric.buildService(type, message).create().startCommand(0, 1);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification can be posted after onStartCommand returns, so the loop settles 100 ms
        // at a time for up to 5000 ms.
        for (int waited = 0; notifications.size() == 0 && waited < 5000; waited += 100) {
            DeviceHost.settle(100);
        }
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("New song to sing", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try it today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        // The store link is expected to carry the "package-name" extra as its id.
        assertEquals("https://play.google.com/store/apps/details?id=ru.sollenix.drabetia.karaoke", opens.getDataString());
    }
}
