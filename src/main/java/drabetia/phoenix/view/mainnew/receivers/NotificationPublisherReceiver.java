/*
 * Posts a reminder notification each time a broadcast arrives. The receiver makes sure the
 * notification channel exists on Android O and later, then reads the saved UserNotification row
 * with id 0 from Realm. In mode 1 it counts whole days since the last visit; in mode 0 it checks
 * whether today is one of the chosen weekdays. When the check passes, it posts a notification
 * whose tap opens SplashActivity, under the fixed id 1234, so it replaces any earlier reminder
 * still shown. With no saved row, nothing is posted.
 */
package drabetia.phoenix.view.mainnew.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.Calendar;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.SplashActivity;
import drabetia.phoenix.view.mainnew.models.UserNotification;

public class NotificationPublisherReceiver extends BroadcastReceiver {

    /**
     * The channel creation and NotificationCompat.Builder must use the same id, or on O and later
     * the notification targets a channel that was never created.
     */
    private final String CHANEL_ID = "123984234";

    @Override
    public void onReceive(Context context, Intent intent) {
        initNotification(context);
    }

    private void initNotification(Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(CHANEL_ID, "DRABETIA", importance);
            notificationChannel.setDescription("user_notification_vocabbery");
            // Creating a channel whose id already exists keeps the user's settings for it, so this
            // can run on every broadcast.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        UserNotification userNotification = getUserNotification();

        if(userNotification != null){

            // A mode other than 1 or 0 matches no case and posts nothing.
            switch (userNotification.getMode()) { // 1 - по дням, 0 - по дням недели
                case 1:
                    long lastVisitTime = userNotification.getLastVisitedTime();
                    long currentTime = System.currentTimeMillis();
                    // Example: a last visit 3.5 days ago gives 3, so with getCountDays() of 3 the
                    // reminder is posted and with 4 it is not.
                    int diffDays = getDiffDays(currentTime, lastVisitTime);

                    if(diffDays >= userNotification.getCountDays()){
                        Notification notification = createNotification(context, userNotification);
                        if(notification != null)
                            notificationManager.notify(1234, notification);

                    }
                    break;

                case 0:
                    Notification notification = createNotificationDaysOfWeek(context, userNotification);
                    if(notification != null)
                        notificationManager.notify(1234, notification);
                    break;

            }

        }

    }

    private int getDiffDays(long currentTime, long lastVisitTime){
        long inMilSec = currentTime - lastVisitTime;
        // Long division truncates: 50 hours gives 2 days, 47 hours gives 1. A last-visit time in
        // the future gives a negative count.
        long untilDays = inMilSec/ DateUtils.DAY_IN_MILLIS;
        return (int)untilDays;
    }


    private Notification createNotificationDaysOfWeek(Context context, UserNotification userNotification){
        Gson gson = new Gson();
        // getDaysOfWeek holds a JSON array of integers such as [2,4]; a null string makes Gson
        // return null, which the check below handles.
        List<Integer> daysOfWeek = gson.fromJson(userNotification.getDaysOfWeek(), new TypeToken<List<Integer>>() {}.getType());

        if(daysOfWeek != null && !daysOfWeek.isEmpty()){
            Calendar calendar = Calendar.getInstance();
            // Calendar numbers the days from Sunday = 1 to Saturday = 7, so stored values must use
            // the same numbering: [2,4] fires on Monday and Wednesday.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if(daysOfWeek.contains(dayOfWeek))
                return createNotification(context, userNotification);
        }

        // An empty or missing list, or a day that is not chosen, gives null, and the caller then
        // skips notify.
        return null;

    }


    /**
     * The title is the app's string resource, the text comes from the saved settings, and the
     * channel id must match the channel created in initNotification.
     */
    private Notification createNotification(Context context, UserNotification userNotification){
        return  new NotificationCompat.Builder(context, CHANEL_ID)
                    .setContentTitle(context.getResources().getString(R.string.drabetia))
                    .setContentText(userNotification.getTextNotification())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(createIntent(context))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .build();

    }

    private UserNotification getUserNotification(){
        Realm realm = Realm.getDefaultInstance();
        try{
            // Notification settings are kept as a single row with id 0.
            UserNotification userNotification = realm.where(UserNotification.class).equalTo("id", 0).findFirst();
            // Detached copy, so it stays usable after the realm is closed below; null with no
            // settings saved yet.
            return userNotification == null ? null : realm.copyFromRealm(userNotification);
        }finally {
            if(realm != null)
                realm.close();
        }
    }

    private PendingIntent createIntent(Context context){
        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        // With CLEAR_TOP plus SINGLE_TOP, an existing SplashActivity in the task is reused and the
        // activities above it are removed, instead of a second copy being stacked.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, 0, notificationIntent, 0);

    }
}
