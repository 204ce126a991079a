package drabetia.phoenix.view.mainnew.utils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Days of the week for training reminders, listed from Monday. The day number follows
 * java.util.Calendar: 1 is Sunday and 7 is Saturday.
 */
public enum Day {
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY),
    SUNDAY(Calendar.SUNDAY);

    private final int dayNumber;

    Day(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    /**
     * The short name in the current default locale, capitalised, e.g. "Mon" or "Пн".
     */
    public String getTitle() {
        Locale locale = Locale.getDefault();
        String name = DateFormatSymbols.getInstance(locale).getShortWeekdays()[dayNumber];
        if (name.isEmpty()) {
            return name;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
