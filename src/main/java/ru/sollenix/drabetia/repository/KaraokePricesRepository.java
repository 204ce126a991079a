/*
 * Holds the karaoke purchase config, an in-app product id and a votes count, parsed by Gson from
 * JSON. getInstance parses lazily the string stored in SharedPreferences, or a built-in default
 * with 50 votes. setInstance replaces the live object and stores the raw string under the same
 * key, so the next launch starts from it.
 */
package ru.sollenix.drabetia.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.drabetia.LibApp;

public class KaraokePricesRepository {

    /**
     * volatile makes the lock-free first check in getInstance safe to read.
     */
    private static volatile KaraokePricesRepository instance;

    @SerializedName("inapp_id")
    private String inAppId;
    @SerializedName("votes")
    private int votes;

    public static KaraokePricesRepository getInstance() {
        if (instance == null) {
            synchronized (KaraokePricesRepository.class) {
                if (instance == null) {
                    // The inner recheck stops a second parse when two threads reach the lock
                    // together.
                    instance = new Gson().fromJson(getInstanceFromSharedPreferences(), KaraokePricesRepository.class);
                }
            }
        }
        return instance;
    }

    public int getVotes() {
        return votes;
    }

    public String getInAppId() {
        return inAppId;
    }

    /**
     * Locks the same class monitor as getInstance's block, so a replacement cannot interleave with
     * the lazy first parse.
     */
    public static synchronized void setInstance(String logicInstance) {
        instance = new Gson().fromJson(logicInstance, KaraokePricesRepository.class);
        saveInstanceToSharedPreferences(logicInstance);
    }

    public KaraokePricesRepository(String inAppId, int votes) {
        this.inAppId = inAppId;
        this.votes = votes;
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        return sharedPreferences.getString("android_karaoke_prices_v2", "{\"inapp_id\":\"karaoke_subscription_year_01\",\"votes\":50}");
    }

    private static void saveInstanceToSharedPreferences(String logicInstance) {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // apply() writes asynchronously; the new object is already live before the write lands.
        sharedPreferences.edit().putString("android_karaoke_prices_v2", logicInstance).apply();
    }
}
