/*
 * Supplies the product ids for a lifetime in-app purchase and for year, month and promo
 * subscriptions, as one shared instance per process. The first getInstance call parses JSON cached
 * in the "SHARED_SETTINGS" preferences, or a built-in default if nothing was stored. setInstance
 * parses new JSON, replaces the instance and caches the raw string for later starts. The
 * preferences key differs from DrabetiaFeatureLockLogic's, so the two configs are stored and
 * replaced separately even where they share JSON keys.
 */
package drabetia.phoenix.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.drabetia.LibApp;

/**
 * Purchase product ids parsed from JSON and cached in SharedPreferences under "drabetia_prices".
 */
public class DrabetiaSubscriptions {

    @SerializedName("lifetime_innapp_id")
    private String lifetimeInnappId;

    /**
     * The id strings are passed through exactly as they appear in the JSON. A key missing from the
     * JSON leaves its field null.
     */
    @SerializedName("year_sub_id")
    private String yearSubId;

    @SerializedName("month_sub_id")
    private String monthSubId;

    @SerializedName("promocoded_sub_id")
    private String promocodedSubId;

    public String getYearSubId() {
        return yearSubId;
    }

    public String getMonthSubId() {
        return monthSubId;
    }

    public String getPromocodedSubId() {
        return promocodedSubId;
    }

    /**
     * Gson does not call this constructor; it sets the fields directly by their SerializedName
     * keys.
     */
    public DrabetiaSubscriptions(String lifetimeInnappId, String yearSubId, String monthSubId, String promocodedSubId) {
        this.lifetimeInnappId = lifetimeInnappId;
        this.yearSubId = yearSubId;
        this.monthSubId = monthSubId;
        this.promocodedSubId = promocodedSubId;
    }

    /**
     * volatile so the reference assigned under the class lock is visible to unlocked reads.
     */
    private static volatile DrabetiaSubscriptions instance = null;

    /**
     * Double-checked locking: the repeated null check inside the lock ensures only one thread
     * parses the cached JSON on first use.
     */
    public static DrabetiaSubscriptions getInstance() {
        DrabetiaSubscriptions localInstance = instance;
        if (localInstance == null) {
            synchronized (DrabetiaSubscriptions.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Gson().fromJson(getInstanceFromSharedPreferences(), DrabetiaSubscriptions.class);
                }
            }
        }
        return localInstance;
    }

    /**
     * Parsing comes first, so invalid JSON throws before the instance or the stored string is
     * replaced.
     */
    public static synchronized void setInstance(String logicFromFirebase) {
        DrabetiaSubscriptions.instance = new Gson().fromJson(logicFromFirebase, DrabetiaSubscriptions.class);
        saveInstanceToSharedPreferences(logicFromFirebase);
    }

    private static void saveInstanceToSharedPreferences(String logicFromFirebase) {
        SharedPreferences preferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // apply() persists asynchronously, while the new instance is visible at once.
        preferences.edit().putString("drabetia_prices", logicFromFirebase).apply();
    }

    /**
     * Returns the stored string whenever the key exists, even if it is not valid JSON for this
     * class.
     */
    private static String getInstanceFromSharedPreferences() {
        SharedPreferences preferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // This default is independent of DrabetiaFeatureLockLogic's: month_sub_id and
        // promocoded_sub_id hold different ids there. Changing one does not change the other.
        return preferences.getString("drabetia_prices",
                "{\n" +
                        "  \"lifetime_innapp_id\": \"drabetia_lifetime_pro_features_01\",\n" +
                        "  \"promocoded_sub_id\": \"drabetia_month_subscription_02\",\n" +
                        "  \"month_sub_id\": \"drabetia_month_subscription_free_week_01\",\n" +
                        "  \"year_sub_id\": \"drabetia_year_subscription_02\"}");
    }
}
