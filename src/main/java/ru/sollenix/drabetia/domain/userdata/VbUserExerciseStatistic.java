/*
 * Stores one exercise result as a Realm object keyed by exerciseGuid. It holds the note counts, a
 * stored percent, the sung duration, two timestamps and whether headphones were connected.
 * getAveragePercent prefers the stored percent and falls back to the counts when the percent is
 * null, which is the case for objects built by the no-argument constructor.
 */
package ru.sollenix.drabetia.domain.userdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class VbUserExerciseStatistic extends RealmObject implements Serializable {

    /**
     * As the primary key, Realm keeps at most one record for each exercise GUID.
     */
    @PrimaryKey
    private String exerciseGuid;
    private int allNoteCount;
    private int hitNoteCount;
    /**
     * Boxed so that an absent value can be told apart; null sends getAveragePercent to the count
     * ratio.
     */
    private Long percent;
    private int singDurationInSec;
    private long date;
    private long lastModified;
    private boolean isHasConnectHeadphone;

    /**
     * The fallback truncates, so 2 hits out of 3 notes give 66.66, returned as 66. The stored
     * value is converted through its string form, so a percent outside the int range throws
     * NumberFormatException.
     */
    public int getAveragePercent() {
        if (percent == null) {
            return (int) (((float) hitNoteCount / allNoteCount) * 100);
        } else {
            return Integer.parseInt(String.valueOf(percent));
        }
    }

    /**
     * Realm creates instances through this constructor; it leaves percent null.
     */
    public VbUserExerciseStatistic() {
    }

    public VbUserExerciseStatistic(String exerciseGuid, int allNoteCount, int hitNoteCount, long date, int singDurationInSec, long lastModified, boolean isHasConnectHeadphone) {
        this.exerciseGuid = exerciseGuid;
        this.allNoteCount = allNoteCount;
        this.hitNoteCount = hitNoteCount;
        this.date = date;
        // The percent is the hit ratio, truncated, as getAveragePercent takes it from the counts.
        this.percent = (long) (((float) hitNoteCount / allNoteCount) * 100);
        this.singDurationInSec = singDurationInSec;
        this.lastModified = lastModified;
        this.isHasConnectHeadphone = isHasConnectHeadphone;
    }

    /**
     * Stores the caller's percent as given, so it need not agree with the hit and note counts.
     */
    public VbUserExerciseStatistic(String exerciseGuid, int allNoteCount, int hitNoteCount, long date, int singDurationInSec, long percent, long lastModified, boolean isHasConnectHeadphone) {
        this.exerciseGuid = exerciseGuid;
        this.allNoteCount = allNoteCount;
        this.hitNoteCount = hitNoteCount;
        this.date = date;
        this.percent = percent;
        this.singDurationInSec = singDurationInSec;
        this.lastModified = lastModified;
        this.isHasConnectHeadphone = isHasConnectHeadphone;
    }

    public String getExerciseGuid() {
        return exerciseGuid;
    }

    public int getAllNoteCount() {
        return allNoteCount;
    }

    public int getHitNoteCount() {
        return hitNoteCount;
    }

    public int getSingDurationInSec() {
        return singDurationInSec;
    }

    public long getDate() {
        return date;
    }

    public boolean isHasConnectHeadphone() {
        return isHasConnectHeadphone;
    }

    @Override
    public String toString() {
        return "VbUserExerciseStatistic{" +
                "exerciseGuid='" + exerciseGuid + '\'' +
                ", allNoteCount=" + allNoteCount +
                ", hitNoteCount=" + hitNoteCount +
                ", singDurationInSec=" + singDurationInSec +
                ", date=" + date +
                ", averagePercent=" + getAveragePercent() +
                '}';
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Returns the primitive field boxed as a Long.
     */
    public Long getLastModified() {
        return lastModified;
    }
    
}
