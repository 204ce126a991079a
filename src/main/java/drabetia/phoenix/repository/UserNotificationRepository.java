/*
 * Keeps one reminder-settings record in Realm and turns it into a readable schedule text published
 * through LiveData. initDefaultUserNotification should run first: it writes a default record, or
 * stamps the visit time on a user-saved one. setUserNotification saves a user-edited record marked
 * non-default and then rebuilds the text. getLiveWhenToShowNotification also rebuilds it before
 * returning. The text is delivered with postValue, so observers receive it only after the main
 * thread handles the post.
 */
package drabetia.phoenix.repository;

import android.text.format.DateFormat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.DaysNotification;
import drabetia.phoenix.view.mainnew.models.UserNotification;
import drabetia.phoenix.view.mainnew.utils.Day;

public class UserNotificationRepository {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final UserNotificationRepository instance = new UserNotificationRepository();

    /**
     * Holds the latest schedule text and is rebuilt by intiWhenToShowNotification on each getter
     * call and after each save.
     */
    private MutableLiveData<String> liveWhenToShowNotification = new MutableLiveData<>();

    public static UserNotificationRepository getInstance() {
        return instance;
    }

    public void initDefaultUserNotification() {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserNotification isDefault = realm.where(UserNotification.class).findFirst();
            // Only the first stored record is checked. If it is missing or still flagged as
            // default, a fresh default is written again, taking the current 24-hour setting and
            // time. This repeats on each call until setUserNotification clears the flag.
            if (isDefault == null || isDefault.isDefault()) {
                //создаем дефолтное
                realm.executeTransaction(realm1 ->
                        realm1.insertOrUpdate(new UserNotification(
                                0,
                                App.getInstance().getString(R.string.take_five_minutes_your_voice),
                                0,
                                "[1,2,3,4,5,6,7]",
                                1,
                                true,
                                19,
                                0,
                                DateFormat.is24HourFormat(App.getInstance()),
                                System.currentTimeMillis()
                        )));
            } else {
                //обновляем актуальность
                realm.beginTransaction();
                // The record is a managed Realm object, so its setter must run inside the open
                // transaction.
                isDefault.setLastVisitedTime(System.currentTimeMillis());
                realm.commitTransaction();
            }
        }
    }

    public UserNotification getUserNotification() {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Copies the record out of Realm so it stays readable after the instance closes; null
            // while none is stored (initDefaultUserNotification writes the first).
            UserNotification stored = realm.where(UserNotification.class).findFirst();
            // Copies the record out of Realm so it stays readable after the Realm instance closes;
            // null while no record is stored.
            return stored == null ? null : realm.copyFromRealm(stored);
        }
    }

    public void setUserNotification(UserNotification userNotification) {
        // Clearing the flag on the caller's object keeps initDefaultUserNotification from
        // overwriting the user's settings later.
        userNotification.setDefault(false);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.copyToRealmOrUpdate(userNotification));
        }
        // Rebuilds the text so observers see the newly saved schedule.
        intiWhenToShowNotification();
    }

    /**
     * Builds one unselected entry per Day constant, in declaration order, each carrying its title
     * and day number.
     */
    public List<DaysNotification> getDefaultDaysOfWeek() {
        List<DaysNotification> daysNotificationList = new ArrayList<>();
        for (Day day : Day.values()) {
            daysNotificationList.add(new DaysNotification(day.getTitle(), false, day.getDayNumber()));
        }
        return daysNotificationList;
    }

    private void intiWhenToShowNotification() {
        UserNotification userNotification = getUserNotification();

        // With no stored record, nothing is posted and observers keep any earlier value.
        if (userNotification != null) {
            int mode = userNotification.getMode();
            if (mode == 0) {  //custom
                Type typeInteger = new TypeToken<List<Integer>>() {
                }.getType();
                // The days are stored as a JSON array string, for example "[2,4,1]". Gson returns
                // null for a null or empty string, which the next check handles.
                List<Integer> daysOfCurrentWeek = new Gson().fromJson(userNotification.getDaysOfWeek(), typeInteger);
                String text = "";
                if (daysOfCurrentWeek != null && !daysOfCurrentWeek.isEmpty()) {
                    // Seven or more entries give the every-day text, whatever the numbers are.
                    if (daysOfCurrentWeek.size() >= 7) {
                        text = App.getInstance().getString(R.string.every_day);
                    } else {
                        // Sorting ascending and then moving Sunday to the end lists the week from
                        // Monday. For example, if Day.SUNDAY's number is 1, then [1,4,2] sorts to
                        // [1,2,4] and becomes [2,4,1].
                        Collections.sort(daysOfCurrentWeek);
                        if (daysOfCurrentWeek.contains(Day.SUNDAY.getDayNumber())) {
                            // The cast to Integer selects remove(Object), which deletes the value;
                            // an int argument would call remove(int) and delete by index instead.
                            daysOfCurrentWeek.remove((Integer) Day.SUNDAY.getDayNumber());
                            daysOfCurrentWeek.add(Day.SUNDAY.getDayNumber());
                        }

                        for (Integer day : daysOfCurrentWeek) {
                            text += getTitleDayOfWeek(day);
                            // A comma with no space goes after every title except the one at the
                            // last index, giving text such as "Mon,Wed,Sun".
                            if (daysOfCurrentWeek.indexOf(day) != daysOfCurrentWeek.size() - 1) {
                                text += ",";
                            }
                        }
                    }
                } else {
                    // A null or empty day list posts the not-selected text without a time, then
                    // returns early, so the time suffix is skipped.
                    text = App.getInstance().getString(R.string.days_of_the_week_not_selected);
                    liveWhenToShowNotification.postValue(text);
                    return;
                }
                // The suffix is " in <time>" using the R.string.in text, so the example above
                // becomes "Mon,Wed,Sun in " plus the stored time.
                text += " " + App.getInstance().getString(R.string.in) + " " + userNotification.getUserNotificationTime();
                liveWhenToShowNotification.postValue(text);
            } else if (mode == 1) { //pause
                int countDays = userNotification.getCountDays();
                // countDays both selects the plural form and fills its number placeholder.
                String notificationFrequency = App.getInstance().getResources().getQuantityString(R.plurals.plurals_not_practice,
                        countDays,
                        countDays) + " " + App.getInstance().getString(R.string.in) + " "
                        + userNotification.getUserNotificationTime();
                liveWhenToShowNotification.postValue(notificationFrequency);
            } else if (mode == 3) {  //disable
                liveWhenToShowNotification.postValue(App.getInstance().getString(R.string.notification_disabled));
            }
        }
    }

    /**
     * Maps 1 to Sunday through 7 to Saturday; any other number adds an empty title.
     */
    private String getTitleDayOfWeek(int day) {
        switch (day) {
            case 1:
                return Day.SUNDAY.getTitle();
            case 2:
                return Day.MONDAY.getTitle();
            case 3:
                return Day.TUESDAY.getTitle();
            case 4:
                return Day.WEDNESDAY.getTitle();
            case 5:
                return Day.THURSDAY.getTitle();
            case 6:
                return Day.FRIDAY.getTitle();
            case 7:
                return Day.SATURDAY.getTitle();
        }
        return "";
    }


    /**
     * Each call recomputes the text; because postValue is asynchronous, the returned LiveData may
     * still hold the previous value when the call returns.
     */
    public LiveData<String> getLiveWhenToShowNotification() {
        intiWhenToShowNotification();
        return liveWhenToShowNotification;
    }
}
