/*
 * Holds the state of the notification settings screen: the stored UserNotification and the list of
 * selected day numbers behind a days adapter. getDaysNotificationAdapter has to run first, since
 * it loads userNotification and builds the adapter that the other methods work on. Taps on a day
 * flow through the callback into selectedNumberDay and back to the adapter, and
 * saveUserNotification serializes that list to JSON, stores the record and hands it to the
 * callback.
 */
package drabetia.phoenix.view.mainnew.notificationSettings;

import androidx.lifecycle.ViewModel;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import drabetia.phoenix.App;
import drabetia.phoenix.repository.UserNotificationRepository;
import drabetia.phoenix.view.mainnew.adapters.DaysNotificationAdapter;
import drabetia.phoenix.view.mainnew.models.DaysNotification;
import drabetia.phoenix.view.mainnew.models.UserNotification;

public class NotificationSettingsViewModel extends ViewModel {

    private DaysNotificationAdapter daysNotificationAdapter;
    private UserNotification userNotification;
    /**
     * Day numbers currently chosen; replaced on each reload and changed in place by taps and by
     * setEnableAdapter.
     */
    private List<Integer> selectedNumberDay = new ArrayList<>();

    /**
     * Reloads the stored settings and rebuilds the adapter on every call. daysOfWeek is a JSON
     * array of day numbers, e.g. "[1,3,5]". With no stored settings, the default record is written
     * first, as at the app's start.
     */
    public DaysNotificationAdapter getDaysNotificationAdapter() {
        userNotification = UserNotificationRepository.getInstance().getUserNotification();
        if (userNotification == null) {
            UserNotificationRepository.getInstance().initDefaultUserNotification();
            userNotification = UserNotificationRepository.getInstance().getUserNotification();
        }
        if (userNotification != null) {
            String dayUserNotification = userNotification.getDaysOfWeek();
            // Gson returns null for null or empty JSON text, hence the empty-list fallback below.
            selectedNumberDay = new Gson().fromJson(dayUserNotification, new TypeToken<List<Integer>>() {
            }.getType());
            if (selectedNumberDay == null) {
                selectedNumberDay = new ArrayList<>();
            }
        }
        // The list is copied, but its DaysNotification items are the same objects
        // getDefaultDaysOfWeek returned, and their choose flags are set here.
        List<DaysNotification> daysNotifications =
                new ArrayList<>(UserNotificationRepository.getInstance().getDefaultDaysOfWeek());
        for (DaysNotification daysNotification : daysNotifications) {
            daysNotification.setChoose(selectedNumberDay.contains(daysNotification.getNumberDay()));
        }
        this.daysNotificationAdapter = new DaysNotificationAdapter(daysNotifications,
                new ItemDayNotificationCallback() {
                    @Override
                    public void chooseItemDayNotification(Integer numberDay, int position) {
                        // remove gets a boxed Integer, so it removes by value, not by index; with
                        // selection [1,3] a tap on 3 leaves [1] and the item is redrawn unchosen.
                        if (selectedNumberDay.contains(numberDay)) {
                            selectedNumberDay.remove(numberDay);
                        } else {
                            selectedNumberDay.add(numberDay);
                        }
                        daysNotificationAdapter.updateItem(position, selectedNumberDay.contains(numberDay));
                    }
                });
        return daysNotificationAdapter;
    }

    public UserNotification getUserNotification() {
        return userNotification;
    }

    /**
     * Rebuilds the selection from the items enableItems returns, keeping only those marked chosen;
     * before the adapter exists it does nothing.
     */
    public void setEnableAdapter(boolean b) {
        if (daysNotificationAdapter != null) {
            List<DaysNotification> list = daysNotificationAdapter.enableItems(b);
            selectedNumberDay.clear();
            for (DaysNotification daysNotification : list) {
                if (daysNotification.isChoose()) {
                    selectedNumberDay.add(daysNotification.getNumberDay());
                }
            }
        }
    }

    public void saveUserNotification(String textNotification, int mode, int countDays,
                                     NotificationSettingCallback notificationSettingCallback) {
        //daysOfWeek
        String daysOfWeek = new Gson().toJson(selectedNumberDay);

        //textNotification
        if (textNotification == null || textNotification.isEmpty()) {
            // A null or empty text falls back to the app's default string resource.
            userNotification.setTextNotification(
                    App.getInstance().getString(R.string.take_five_minutes_your_voice));
        } else {
            userNotification.setTextNotification(textNotification);
        }
        //countDays
        if (mode == 1 && countDays < 0) {
            // In mode 1 a negative day count is stored as 0; in other modes countDays is stored as
            // given.
            userNotification.setCountDays(0);
        } else {
            userNotification.setCountDays(countDays);
        }
        //mode
        userNotification.setMode(mode);
        userNotification.setDaysOfWeek(daysOfWeek);
        //save
        UserNotificationRepository.getInstance().setUserNotification(userNotification);
        // The record is saved before this check; mode 3 skips setAlarm, and onSuccess is called in
        // every mode.
        if (userNotification.getMode() != 3) {
            notificationSettingCallback.setAlarm(userNotification);
        }
        notificationSettingCallback.onSuccess();
    }

    public String setTimeNotification(int hourOfDay, int minute, boolean is24HourView) {
        if (userNotification != null) {
            userNotification.setTimeNotification(hourOfDay, minute, is24HourView);
            return userNotification.getUserNotificationTime();
        } else {
            // Without a loaded notification the time is not stored and "00:00" is returned.
            return "00:00";
        }
    }
}
