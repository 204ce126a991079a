/*
 * Holds one process-wide config with an enabled flag and a telegram link, parsed by Gson from a
 * JSON string. getInstance parses lazily the string stored in SharedPreferences, or a built-in
 * default with enabled false when nothing is stored yet. setInstance replaces the live object and
 * stores the raw string, so later launches start from it.
 */
package ru.sollenix.drabetia.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.drabetia.LibApp;

public class AndroidPurchaseProblemDialogRepository {

    /**
     * volatile lets the unsynchronized first check in getInstance see an object that is fully
     * built.
     */
    private static volatile AndroidPurchaseProblemDialogRepository instance;

    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("telegram")
    private String telegram;

    public static AndroidPurchaseProblemDialogRepository getInstance() {
        if (instance == null) {
            synchronized (AndroidPurchaseProblemDialogRepository.class) {
                if (instance == null) {
                    // The second check inside the lock stops two threads that both saw null from
                    // parsing twice.
                    instance = new Gson().fromJson(getInstanceFromSharedPreferences(), AndroidPurchaseProblemDialogRepository.class);
                }
            }
        }
        return instance;
    }

    /**
     * A static synchronized method locks the class object, the same monitor getInstance uses, so
     * this call cannot interleave with the lazy parse.
     */
    public static synchronized void setInstance(String logicInstance) {
        instance = new Gson().fromJson(logicInstance, AndroidPurchaseProblemDialogRepository.class);
        // The in-memory object changes at once. apply() writes the preference asynchronously.
        saveInstanceToSharedPreferences(logicInstance);
    }

    private static void saveInstanceToSharedPreferences(String logicInstance) {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("android_local_purchase_problem_dialog", logicInstance).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        return sharedPreferences.getString("android_local_purchase_problem_dialog", "{\n" +
                "  \"enabled\": false,\n" +
                "  \"telegram\": \"https://t.me/example_support\"\n" +
                "}");
    }

    public AndroidPurchaseProblemDialogRepository(boolean enabled, String telegram) {
        this.enabled = enabled;
        this.telegram = telegram;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTelegram() {
        return telegram;
    }
}
