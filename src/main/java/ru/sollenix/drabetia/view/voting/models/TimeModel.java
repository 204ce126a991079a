/*
 * Holds the time left until the weekly vote closes as four parts: days, hours, minutes and
 * seconds.
 */
package ru.sollenix.drabetia.view.voting.models;

/**
 * Time left until the weekly vote closes.
 */
public class TimeModel {
    private final long days;
    private final long hours;
    private final long minutes;
    private final long seconds;

    /**
     * Takes the parts as given; nothing here checks their ranges or splits a total.
     */
    public TimeModel(long days, long hours, long minutes, long seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public long getDays() {
        return days;
    }

    public long getHours() {
        return hours;
    }

    public long getMinutes() {
        return minutes;
    }

    public long getSeconds() {
        return seconds;
    }
}
