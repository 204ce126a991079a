/*
 * A WorkManager job that, on each run, makes sure a notification channel exists, reads the one
 * stored reminder setting from Realm and posts a reminder if that setting matches today. Mode 0
 * fires when today's weekday is in a JSON list of day numbers. Mode 1 fires when enough whole days
 * have passed since the last visit. A tap on the reminder opens the splash screen, and the job
 * reports success whether or not anything was posted.
 */
package drabetia.phoenix.workers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ru.sollenix.drabetia.phoenix.R;
import drabetia.phoenix.view.SplashActivity;
import drabetia.phoenix.view.mainnew.models.UserNotification;

public class NotificationWorker extends Worker {

    private final String CHANEL_ID = "USER_DRABETIA_NOTIFIATION";
    private final String VOCABERY_CHANNEL_NAME = "USER_DRABETIA_NAME";
    private final String VOCABERY_CHANNEL_DESCRIPTION = "USER_DRABETIA_DESCRIPTION";

    public NotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        initNotification(getApplicationContext());
        return Result.success();
    }

    private void initNotification(Context context) {
        // A random id means a new reminder usually sits beside earlier ones instead of replacing
        // them.
        int notifId = new Random().nextInt(Integer.MAX_VALUE);
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating one with an existing id again keeps that
        // channel, so calling this on every run is harmless.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANEL_ID,
                    VOCABERY_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(VOCABERY_CHANNEL_DESCRIPTION);
            notificationManager.createNotificationChannel(channel);
        }

        UserNotification userNotification = getUserNotification();

        if(userNotification == null)
            return;

        Notification notification = null;
        // Any mode other than 0 or 1 leaves notification null, so nothing is posted.
        switch (userNotification.getMode()) {

            case 0 :
                notification = createNotificationDaysOfWeek(context, userNotification);
                break;

            case 1 :
                long currentTime = System.currentTimeMillis();
                int diff = getDiffDays(currentTime, userNotification.getLastVisitedTime());
                int countDays = userNotification.getCountDays();

                // With countDays 2 and 47 hours since the last visit, diff is 1, so no reminder is
                // posted yet.
                if(diff >= countDays) {
                    notification = createNotification(context, userNotification);
                }
                break;
        }

        if(notification != null) {
            notificationManager.notify(notifId, notification);
        }

    }

    private int getDiffDays(long currentTime, long lastVisitedTime) {
        Date d2 = new Date(lastVisitedTime);
        Date d1 = new Date();
        // Integer division counts only whole 24-hour periods, so 47 hours gives 1. A last-visit
        // time in the future gives a negative count.
        return (int)((d1.getTime()-d2.getTime()) / 86400000);
    }

    private Notification createNotificationDaysOfWeek(Context context,
                                                      UserNotification userNotification) {
        Gson gson = new Gson();
        List<Integer> daysListString = gson.fromJson(
                userNotification.getDaysOfWeek(), new TypeToken<List<Integer>>(){}.getType());
        // A null or empty stored list means no weekday qualifies.
        if(daysListString != null && !daysListString.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            // Calendar numbers days from Sunday as 1 to Saturday as 7, so the stored list must use
            // these same numbers.
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            if(daysListString.contains(day)) {
                return createNotification(context, userNotification);
            }
        }
        return null;
    }

    private Notification createNotification(Context context, UserNotification userNotification) {
        // The builder uses the channel id set up in initNotification.
        return new NotificationCompat.Builder(context, CHANEL_ID)
                .setContentTitle(context.getResources().getString(R.string.drabetia))
                .setContentText(userNotification.getTextNotification())
                .setSmallIcon(R.drawable.ico_notif_drabetia)
                .setContentIntent(createIntent(context))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();

    }

    private UserNotification getUserNotification() {
        try(Realm realm = Realm.getDefaultInstance()) {
            // Only the record with id 0 is read.
            UserNotification stored = realm.where(UserNotification.class)
                    .equalTo("id", 0)
                    .findFirst();
            // no settings saved yet
            if(stored == null)
                return null;
            // The detached copy stays readable after the try block closes the Realm.
            return realm.copyFromRealm(stored);
        }
    }

    private PendingIntent createIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setAction("android.intent.action.MAIN");
        // These flags bring an existing splash screen at the top of the task forward instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with no flags gives every reminder the same PendingIntent.
        return PendingIntent.getActivity(context, 0,intent,0);
    }
}
