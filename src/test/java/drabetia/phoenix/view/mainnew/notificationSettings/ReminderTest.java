/*
 * Walks the notification settings to a reminder for today's weekday only, then checks the stored
 * setting, the WorkManager work it schedules, and what the worker posts when it runs. WorkManager
 * is started through the manifest's content providers before any screen opens, because the
 * scheduling happens when the settings screen is left. The scheduled WorkSpec is read from
 * WorkManager's database, and its worker is built by hand from that spec and run synchronously
 * instead of waiting out the delay.
 */
package drabetia.phoenix.view.mainnew.notificationSettings;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.UserNotificationRepository;
import drabetia.phoenix.view.SplashActivity;
import drabetia.phoenix.view.mainnew.models.UserNotification;
import drabetia.phoenix.view.mainnew.utils.Day;
import ru.sollenix.drabetia.phoenix.R;

import static drabetia.phoenix.UserPath.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reminder set in the notification settings for a weekday is scheduled, and when it runs it posts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void aReminderForTodaysWeekdayIsScheduledAndPosts() throws Exception {
        // Providers have to start before mainScreen so that WorkManager is already initialized
        // when the settings schedule work.
        startProviders();
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_settings);
        DeviceHost.settle(300);
        main.findViewById(R.id.settings_notification).performClick();
        Activity settings = DeviceHost.next();
        DeviceHost.settle(300);

        // By weekday, today only: untick the other days (all are ticked at first), then go back.
        settings.findViewById(R.id.layout_mode_days_item).performClick();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is compared against
        // Day.getDayNumber.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        RecyclerView days = settings.findViewById(R.id.listDays);
        // Adapter positions are taken to follow Day.values() order, and each row must already be
        // laid out, because findViewHolderForAdapterPosition gives null for a row that isn't
        // bound.
        for (int position = 0; position < Day.values().length; position++) {
            if (Day.values()[position].getDayNumber() != today) {
                days.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item).performClick();
            }
        }
        settings.findViewById(R.id.btnBack).performClick();
        DeviceHost.settle(300);
        // Back must finish the settings screen, and by then the reminder is stored.
        assertTrue(settings.isFinishing());
        UserNotification stored = UserNotificationRepository.getInstance().getUserNotification();
        // The days mode is expected to be stored as 0, and daysOfWeek holds only today, for
        // example "[4]" on a Wednesday.
        assertEquals(0, stored.getMode());
        assertEquals("[" + today + "]", stored.getDaysOfWeek());

        // One daily work of the app's worker, waiting for the chosen time.
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // getWorkInfosByTag returns a future, and get() blocks until it completes.
        List<WorkInfo> work = workManager.getWorkInfosByTag("NOTIFICATION_WORKER").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // The DAO read runs on its own single-thread executor, and the test waits for its result.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() ->
                workManager.getWorkDatabase().workSpecDao().getWorkSpec(work.get(0).getId().toString())).get();
        // A daily period, with the first run due more than zero and at most one day away.
        assertEquals(TimeUnit.DAYS.toMillis(1), spec.intervalDuration);
        assertTrue(spec.initialDelay > 0 && spec.initialDelay <= TimeUnit.DAYS.toMillis(1));

        // When it runs (today), it posts the reminder, which opens the app.
        WorkerParameters parameters = new WorkerParameters(work.get(0).getId(), spec.input, work.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, workManager.getConfiguration().getExecutor(),
                workManager.getWorkTaskExecutor(), workManager.getConfiguration().getWorkerFactory(), null, null);
        // createWorkerWithDefaultFallback instantiates the class by name if the configured factory
        // returns null.
        ListenableWorker worker = workManager.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(context, spec.workerClassName, parameters);
        // The cast needs the worker to be a synchronous Worker; doWork runs on this thread and
        // must report success.
        assertEquals(ListenableWorker.Result.success(), ((androidx.work.Worker) worker).doWork());
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context.getString(R.string.take_five_minutes_your_voice),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // Tapping the reminder must open SplashActivity.
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** Android starts the manifest's content providers (WorkManager's start-up among them) as the process starts. */
    private static void startProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_META_DATA makes each ProviderInfo carry its meta-data, and each provider is created
        // with its own info in manifest order.
        for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }
}
