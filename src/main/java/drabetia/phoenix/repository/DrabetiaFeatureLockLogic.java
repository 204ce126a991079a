/*
 * Holds feature lock flags, locked lesson levels and purchase product ids read from a JSON config,
 * as one shared instance per process. The first getInstance call parses the JSON cached in the
 * "SHARED_SETTINGS" preferences. If nothing is cached, it parses a built-in default where all five
 * flags are true and no lesson level is locked. setInstance parses new JSON, replaces the shared
 * instance and caches the raw string, so later process starts load that JSON instead. Both static
 * paths read preferences through LibApp.context(), which must already be available.
 */
package drabetia.phoenix.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.sollenix.drabetia.LibApp;

/**
 * Feature locks and product ids parsed by Gson from a JSON string, with fields bound by their
 * SerializedName keys. The latest JSON is cached in SharedPreferences under
 * "drabetia_feature_lock_logic".
 */
public class DrabetiaFeatureLockLogic {

    /**
     * isLessonLocked calls contains on this list, so JSON passed to setInstance needs this key.
     * Gson leaves the field null when the key is absent.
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
     * Neither the built-in default nor the constructor sets this, so it stays null unless the JSON
     * given to setInstance contains lifetime_innapp_id.
     */
    @SerializedName("lifetime_innapp_id")
    private String lifetimeInnappId;
    /**
     * Gson assigns only the keys present in the JSON, so a flag missing from the config reads as
     * false, not locked.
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
     * Objects built here have a null lifetimeInnappId. Gson does not call this constructor,
     * because the class has no no-argument constructor; it fills the fields directly from the
     * JSON.
     */
    public DrabetiaFeatureLockLogic(List<Integer> lessonLockedLevels, String yearSubId, String monthSubId, String promocodedSubId, boolean listeningLocked, boolean tonalityChangingLocked, boolean noAdsLocked, boolean rewindLocked, boolean suggestSongLocked) {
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

    /**
     * Matching uses Integer.equals. For example, with the list [3, 5], a call with id 5 returns
     * true and a call with id 4 returns false.
     */
    public boolean isLessonLocked(Integer id) {
        return lessonLockedLevels.contains(id);
    }

    /**
     * volatile makes a reference assigned under the class lock visible to threads that read it
     * without taking the lock.
     */
    private static volatile DrabetiaFeatureLockLogic instance = null;

    /**
     * Double-checked locking. The field is read once into a local. The check is repeated inside
     * the lock, so two threads racing on the first call do not both parse and overwrite the
     * instance.
     */
    public static DrabetiaFeatureLockLogic getInstance() {
        DrabetiaFeatureLockLogic localInstance = instance;
        if (localInstance == null) {
            synchronized (DrabetiaFeatureLockLogic.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Gson().fromJson(getInstanceFromSharedPreferences(), DrabetiaFeatureLockLogic.class);
                }
            }
        }
        return localInstance;
    }

    /**
     * Synchronized on the class, the same lock getInstance uses, so a replacement cannot
     * interleave with the first lazy load. Parsing comes before saving, so malformed JSON makes
     * Gson throw before either the instance or the cache changes.
     */
    public static synchronized void setInstance(String logicFromFirebase) {
        DrabetiaFeatureLockLogic.instance = new Gson().fromJson(logicFromFirebase, DrabetiaFeatureLockLogic.class);
        saveInstanceToSharedPreferences(logicFromFirebase);
    }

    private static void saveInstanceToSharedPreferences(String logicFromFirebase) {
        SharedPreferences preferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // apply() writes to disk asynchronously; the in-memory instance has already been replaced.
        preferences.edit().putString("drabetia_feature_lock_logic", logicFromFirebase).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences preferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // The built-in default is used only while the key has never been written; after that, the
        // last string passed to setInstance is returned.
        return preferences.getString("drabetia_feature_lock_logic",
                "{\n" +
                        "  \"suggest_song_locked\": true,\n" +
                        "  \"rewind_locked\": true,\n" +
                        "  \"no_ads_locked\": true,\n" +
                        "  \"tonality_changing_locked\": true,\n" +
                        "  \"listening_locked\": true,\n" +
                        "  \"promocoded_sub_id\": \"drabetia_long_free_month_subscription_02\",\n" +
                        "  \"month_sub_id\": \"drabetia_month_subscription_02\",\n" +
                        "  \"year_sub_id\": \"drabetia_year_subscription_02\",\n" +
                        "  \"lesson_locked_levels\": []\n" +
                        "}");
    }

    /**
     * Returns null unless the last parsed JSON held lifetime_innapp_id.
     */
    public String getLifetimeInnappId() {
        return lifetimeInnappId;
    }
}
