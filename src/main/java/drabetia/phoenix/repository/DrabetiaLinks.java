/*
 * Provides share link targets from a JSON config: one VK link string and an Instagram link chosen
 * by language. getInstance parses the cached JSON from the "SHARED_SETTINGS" preferences once per
 * process and keeps the result. setInstance parses replacement JSON, swaps the shared instance and
 * stores the raw string for later starts.
 */
package drabetia.phoenix.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.drabetia.LibApp;

/**
 * Share links parsed from JSON and cached in SharedPreferences under "drabetia_links". The first
 * read falls back to the built-in default.
 */
public class DrabetiaLinks {

    @SerializedName("share_vkontakte")
    private String shareVkontakte;

    /**
     * Bound to a JSON object keyed by language code; the default has "ru" and "en" entries.
     */
    @SerializedName("share_instagram")
    private LocaleStringObjectMap shareInstagram;

    public String getShareVkontakte() {
        return shareVkontakte;
    }

    /**
     * The lookup is delegated to LocaleStringObjectMap.getByLang, which decides what an unlisted
     * language returns. The field is null if the JSON lacked share_instagram.
     */
    public String getShareInstagram(String lang) {
        return shareInstagram.getByLang(lang);
    }

    public DrabetiaLinks(String shareVkontakte, LocaleStringObjectMap shareInstagram) {
        this.shareVkontakte = shareVkontakte;
        this.shareInstagram = shareInstagram;
    }

    /**
     * volatile so a reference published under the class lock is seen by readers outside it.
     */
    private static volatile DrabetiaLinks instance = null;

    /**
     * Double-checked locking: the second null check inside the lock stops concurrent first calls
     * from each parsing and assigning their own instance.
     */
    public static DrabetiaLinks getInstance() {
        DrabetiaLinks localInstance = instance;
        if (localInstance == null) {
            synchronized (DrabetiaLinks.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new Gson().fromJson(getInstanceFromSharedPreferences(), DrabetiaLinks.class);
                }
            }
        }
        return localInstance;
    }

    /**
     * Parsing precedes saving, so JSON that Gson rejects leaves both the current instance and the
     * cached string unchanged.
     */
    public static synchronized void setInstance(String logicFromFirebase) {
        DrabetiaLinks.instance = new Gson().fromJson(logicFromFirebase, DrabetiaLinks.class);
        saveInstanceToSharedPreferences(logicFromFirebase);
    }

    private static void saveInstanceToSharedPreferences(String logicFromFirebase) {
        SharedPreferences preferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        preferences.edit().putString("drabetia_links", logicFromFirebase).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences preferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // The built-in default applies only until setInstance first stores a string under this
        // key.
        return preferences.getString("drabetia_links",
                "{\n" +
                "  \"share_vkontakte\": \"https://vk.example/app?w=wall-post\",\n" +
                "  \"share_instagram\": {\n" +
                "    \"ru\": \"https://instagram.example/p/ru-post/\",\n" +
                "    \"en\": \"https://instagram.example/p/en-post/\"\n" +
                "  }\n" +
                "}");
    }
}
