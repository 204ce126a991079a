/*
 * Turns data-only push messages into system notifications that open a store page for the app named
 * in the message, and stores the messaging token whenever it is refreshed. On each message,
 * onMessageReceived puts the notification manager into a field and, on Android 8.0 and later,
 * creates the channel through setupChannels. It then downloads the large icon with
 * getBitmapfromUrl, picks a store link through isMarketInstalled and posts the notification. The
 * field must be set before setupChannels runs, because that method reads it.
 */
package drabetia.phoenix;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import ru.sollenix.drabetia.phoenix.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set at the start of each message; setupChannels reads it, so it stays null until the first
     * message arrives.
     */
    NotificationManager notificationManager;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        final NotificationManager finalNotificationManager = notificationManager;

        // Notification channels exist only from API 26; below that the builder's channel ID is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }

        // The download runs synchronously on the thread that delivers the message. A missing or
        // failing "image-url" gives null, and the notification is then built without a large icon.
        final Bitmap myBitmap = getBitmapfromUrl(remoteMessage.getData().get("image-url"));
        final Uri defaultSound = RingtoneManager.getDefaultUri (RingtoneManager.TYPE_NOTIFICATION);

        final PendingIntent resultPendingIntent;
        Intent intent;

        // A market: link opens the store app directly. Without that app the same package-name goes
        // into the web URL, so package-name x gives .../details?id=x.
        if (isMarketInstalled()){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + remoteMessage.getData().get("package-name")));
        }
        else {
            intent = new Intent (Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + remoteMessage.getData().get("package-name")));
        }

        resultPendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_ONE_SHOT);

        // A random non-negative ID makes each message a separate notification instead of replacing
        // the previous one.
        final int notificationId = new Random().nextInt(Integer.MAX_VALUE);
        final String title = remoteMessage.getData().get("title");
        final String message = remoteMessage.getData().get("message");

        // The channel ID must match the one registered in setupChannels, or the notification has
        // no channel on Android 8.0 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "DRABETIA_ADMIN_CHANNEL_ID")
                .setLargeIcon(myBitmap)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setContentIntent(resultPendingIntent);

        // A message without both a non-empty title and a non-empty message builds a notification
        // but never shows it.
        if (title != null && !title.isEmpty() && message != null && !message.isEmpty()) {
            finalNotificationManager.notify(notificationId, notificationBuilder.build());
        }
    }


    /**
     * Registers the channel ID used by onMessageReceived, with red lights and vibration.
     * Registering an existing ID again does not change the importance, lights or vibration it
     * already has.
     */
    private void setupChannels(){

            CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
            String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

            NotificationChannel adminChannel;

            adminChannel = new NotificationChannel("DRABETIA_ADMIN_CHANNEL_ID", adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            adminChannel.setDescription(adminChannelDescription);
            adminChannel.enableLights(true);
            adminChannel.setLightColor(Color.RED);
            adminChannel.enableVibration(true);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(adminChannel);
            }

    }


    /**
     * Returns the decoded image, or null when the stream cannot be decoded. Any exception,
     * including one from a null or malformed URL, is reported and also yields null. The nested
     * finally blocks close the stream before the connection is dropped.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                try {
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        return BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } finally {
                    connection.disconnect();
                }

            } catch (Exception e) {
                FirebaseCrash.report(new Exception("Can't load notification icon"));
                return null;
            }
    }

    /**
     * True when the package com.android.vending is installed; a NameNotFoundException from the
     * lookup is the only sign that it is absent.
     */
    private boolean isMarketInstalled(){
        boolean found = true;
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * Keeps only the latest token, in default shared preferences under FIREBASE_TOKEN, overwriting
     * the previous one.
     */
    @Override
    public void onNewToken(String s) {
        Log.d("REFRESH_TOKEN", "token refreshed");
        PreferenceManager.getDefaultSharedPreferences(drabetia.phoenix.App.context())
                .edit().putString("FIREBASE_TOKEN", s).apply();
    }
}
