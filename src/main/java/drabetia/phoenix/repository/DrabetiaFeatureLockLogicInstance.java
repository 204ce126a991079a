/*
 * Carries the lesson-level locks, five feature flags and three subscription ids as a value object.
 * Its fields are filled either by the constructor or by Gson through the no-argument constructor,
 * and they are then only read through getters. Unlike DrabetiaFeatureLockLogic, it offers no
 * isLessonLocked check, so callers inspect the list themselves.
 */
package drabetia.phoenix.repository;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain data object using the same JSON keys as DrabetiaFeatureLockLogic except
 * lifetime_innapp_id. It has no caching or singleton.
 */
public class DrabetiaFeatureLockLogicInstance {

    /**
     * Null when the object comes from the no-argument constructor, or from JSON without this key.
     */
    @SerializedName("lesson_locked_levels")
    private List<Integer> lessonLockedLevels;
    @SerializedName("year_sub_id")
    private String yearSubId;
    @SerializedName("month_sub_id")
    private String monthSubId;
    @SerializedName("promocoded_sub_id")
    private String promocodedSubId;
    /**
     * The five flags keep Java's default of false unless the constructor or the JSON sets them.
     */
    @SerializedName("listening_locked")
    private boolean listeningLocked;
    @SerializedName("tonality_changing_locked")
    private boolean tonalityChangingLocked;
    @SerializedName("no_ads_locked")
    private boolean noAdsLocked;
    @SerializedName("rewind_locked")
    private boolean rewindLocked;
    @SerializedName("suggest_song_locked")
    private boolean suggestSongLocked;

    /**
     * Gson can use this constructor when deserializing, so any key missing from the JSON keeps the
     * field at null or false.
     */
    public DrabetiaFeatureLockLogicInstance() {}

    /**
     * The parameter order matches DrabetiaFeatureLockLogic's constructor, so the same argument
     * list builds either type.
     */
    public DrabetiaFeatureLockLogicInstance(List<Integer> lessonLockedLevels, String yearSubId, String monthSubId, String promocodedSubId, boolean listeningLocked, boolean tonalityChangingLocked, boolean noAdsLocked, boolean rewindLocked, boolean suggestSongLocked) {
        this.lessonLockedLevels = lessonLockedLevels;
        this.yearSubId = yearSubId;
        this.monthSubId = monthSubId;
        this.promocodedSubId = promocodedSubId;
        this.listeningLocked = listeningLocked;
        this.tonalityChangingLocked = tonalityChangingLocked;
        this.noAdsLocked = noAdsLocked;
        this.rewindLocked = rewindLocked;
        this.suggestSongLocked = suggestSongLocked;
    }

    public List<Integer> getLessonLockedLevels() {
        return lessonLockedLevels;
    }

    public String getYearSubId() {
        return yearSubId;
    }

    public String getMonthSubId() {
        return monthSubId;
    }

    public String getPromocodedSubId() {
        return promocodedSubId;
    }

    public boolean getListeningLocked() {
        return listeningLocked;
    }

    public boolean getTonalityChangingLocked() {
        return tonalityChangingLocked;
    }

    public boolean getNoAdsLocked() {
        return noAdsLocked;
    }

    public boolean getRewindLocked() {
        return rewindLocked;
    }

    public boolean getSuggestSongLocked() {
        return suggestSongLocked;
    }
}
