/*
 * Keeps one Gson-mapped promo code record as a process-wide singleton, parsed lazily from shared
 * preferences and replaceable from a JSON string. setInstance parses the string and also saves it,
 * so a later getInstance in a new process reads the same text. Until something has been saved,
 * getInstance parses a built-in default string instead.
 */
package ru.sollenix.drabetia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.repository.CongratsDialogueRepository;

public class PromocodesUtil {

    /**
     * SerializedName ties each field to its JSON key, so renaming a field does not change the
     * stored format.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("in_app")
    private String inApp;

    /**
     * Marked volatile so the double-checked read in getInstance sees a fully built object.
     */
    private static volatile PromocodesUtil instance;

    public PromocodesUtil(String name, String from, String to, String inApp) {
        this.name = name;
        this.to = to;
        this.from = from;
        this.inApp = inApp;
    }

    public static PromocodesUtil getInstance() {
        if(instance == null) {
            // Locks on the CongratsDialogueRepository class object. setInstance holds a different
            // monitor, the PromocodesUtil class, through its static synchronized modifier.
            synchronized (CongratsDialogueRepository.class) {
                if(instance == null) {
                    final Gson gson = new Gson();
                    instance = gson.fromJson(getInstanceFromSharedPreferences(), PromocodesUtil.class);
                    return instance;
                }
            }
        }
        return instance;
    }

    public synchronized static void setInstance(final String instanceStr) {
        Log.d(PromocodesUtil.class.getSimpleName(), instanceStr);
        final Gson gson = new Gson();
        instance = gson.fromJson(instanceStr, PromocodesUtil.class);
        saveInstanceToSharedPreferences(instanceStr);
    }

    private static void saveInstanceToSharedPreferences(String tutorials) {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // apply makes the new value visible to later reads at once and writes it to disk in the
        // background.
        sharedPreferences.edit().putString("android_drabetia_promocodes", tutorials).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        String promocodes = "[\n" +
                "  {\n" +
                "    \"name\": \"BIRD\",\n" +
                "    \"from\": \"03.09.2021\",\n" +
                "    \"to\": \"31.12.2021\",\n" +
                "    \"in_app\": \"drabetia_free_month_year_subscription_08\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"name\": \"GO15\",\n" +
                "    \"from\": \"03.09.2021\",\n" +
                "    \"to\": \"31.12.2021\",\n" +
                "    \"in_app\": \"drabetia_free_month_year_subscription_08\"\n" +
                "  }\n" +
                "]";
        // Uses the same preferences file as SharedPreferenceManager. The built-in default is
        // returned only when this key has never been stored.
        return sharedPreferences.getString("android_drabetia_promocodes", promocodes);
    }
}
