package ru.sollenix.drabetia.utils;

import java.util.Calendar;

/**
 * Dates of the weekly vote, which closes when Saturday begins (local time).
 */
public class HelperForTimer {

    /**
     * Whole days left before Saturday: 5 on a Monday, 0 on a Saturday.
     */
    public static int getUntilSaturday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return (Calendar.SATURDAY - today + 7) % 7;
    }

    /**
     * Milliseconds from now until the next Saturday, 00:00; a full week on Saturday at midnight.
     */
    static long msUntilClose() {
        Calendar now = Calendar.getInstance();
        Calendar close = (Calendar) now.clone();
        close.set(Calendar.HOUR_OF_DAY, 0);
        close.set(Calendar.MINUTE, 0);
        close.set(Calendar.SECOND, 0);
        close.set(Calendar.MILLISECOND, 0);
        close.add(Calendar.DAY_OF_MONTH, getUntilSaturday());
        if (!close.after(now)) close.add(Calendar.DAY_OF_MONTH, 7);
        return close.getTimeInMillis() - now.getTimeInMillis();
    }
}
