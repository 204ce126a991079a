/*
 * Wraps the "SHARED_SETTINGS" preferences file in one eagerly created singleton with a typed
 * getter and setter per key. Flags and numbers are stored directly; purchases, the finished-lesson
 * set and user voice data are turned into a JSON string or a string set first. Every write uses
 * apply, so the value is visible in memory at once and saved to disk in the background. Getters
 * fall back to a per-key default when nothing is stored, and getVbUserDataValue also saves its
 * default.
 */
package ru.sollenix.drabetia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceViewModel;

public class SharedPreferenceManager {

    /**
     * Read from LibApp.context() during class initialisation, so the application context must
     * exist before the first getInstance call.
     */
    private SharedPreferences sharedPreferences =
            LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
    private final static SharedPreferenceManager instance = new SharedPreferenceManager();

    public static SharedPreferenceManager getInstance() {
        return instance;
    }

    /**
     * Replaces the stored list as a whole, with one entry for each purchase whose JSON has a
     * non-empty productId.
     */
    public void saveListPurchases(List<Purchase> list) {
        List<String> purchases = new ArrayList<>();
        for(Purchase purchase : list) {
            try {
                // If a purchase's JSON lacks productId, the JSONException skips only that
                // purchase; the rest are still processed.
                String productId = new JSONObject(purchase.getOriginalJson()).getString("productId");
                if (!productId.isEmpty()) {
                    try {
                        // If hashing throws, the raw productId is stored instead of its hash.
                        productId = LibApp.md5(productId);
                    } catch (Exception e) {
                        AnalyticEvents.getInstance().sendingError(e.getMessage());
                        Log.e(SharedPreferenceManager.class.getName(), e.getMessage());
                    }
                    purchases.add(productId);
                }
            } catch (JSONException e) {
                Log.e(SharedPreferenceManager.class.getName(), e.getMessage());
            }
        }

        // Stored as a JSON array string because preferences have no list type.
        String json = new Gson().toJson(purchases);
        sharedPreferences.edit().putString("LIST_PURCHASES", json).apply();
    }

    /**
     * Returns an empty list when nothing is stored or when parsing fails.
     */
    public List<String> getListPurchases() {
        List<String> list = new ArrayList<>();

        String json = sharedPreferences.getString("LIST_PURCHASES", null);
        if (json != null) {
            try {
                final Gson gson = new Gson();
                // The anonymous subclass keeps the generic List<String> type at runtime, so Gson
                // builds a list of strings.
                Type listType = new TypeToken<List<String>>(){}.getType();
                list = gson.fromJson(json, listType);
            } catch (Exception e) {
                Log.e(SharedPreferenceManager.class.getName(), e.getMessage());
                AnalyticEvents.getInstance().sendingError(e.getMessage());
            }
        }

        return list;
    }

    public boolean isNeedToSetRuntime() {
        return sharedPreferences.getBoolean("IS_NEED_TO_SET_RUNTIME", false);
    }

    public void setIsNeedToSetRuntime(boolean isNeedToSetRuntime) {
        sharedPreferences.edit().putBoolean("IS_NEED_TO_SET_RUNTIME", isNeedToSetRuntime).apply();
    }

    public void saveGender(String gender) {
        sharedPreferences.edit().putString("GENDER", gender).apply();
    }

    public String getGender() {
        // Returns "male" when no gender has been saved.
        return sharedPreferences.getString("GENDER", "male");
    }

    public void setVocalRangeWasntSet(boolean value) {
        sharedPreferences.edit().putBoolean("VOCAL_RANGE_WASNT_SET", value).apply();
    }

    public boolean getVocalRangeWasntSet() {
        // Returns true until a value is explicitly stored.
        return sharedPreferences.getBoolean("VOCAL_RANGE_WASNT_SET", true);
    }

    public boolean isFirstIdentifiedSpokenNote() {
        return sharedPreferences.getBoolean("FIRST_IDENTIFIED_SPOKEN_NOTE", true);
    }

    public void setFirstIdentifiedSpokenNote(boolean value) {
        sharedPreferences.edit().putBoolean("FIRST_IDENTIFIED_SPOKEN_NOTE", value).apply();
    }

    public void setVbUserData(final String value) {
        sharedPreferences.edit().putString("VB_USER_DATA_VALUE", value).apply();
    }

    /**
     * Parses the stored JSON. If nothing is stored or parsing fails, it builds a default range
     * from C_3 to C_4, saves it and returns that new object.
     */
    public VbUserData getVbUserDataValue() {
        String value = sharedPreferences.getString("VB_USER_DATA_VALUE", null);
        if(value != null) {
            final Gson gson = new Gson();
            try {
                return gson.fromJson(value, VbUserData.class);
            } catch (Exception ex) {
                Log.e(SharedPreferenceManager.class.getSimpleName(), "Ошибка при получении данных пользователя по уроку: " + ex.getMessage());
            }
        }

        VbUserData userVbData = new VbUserData(new VbVocalRange(NoteSign.C_3, NoteSign.C_4).swapToNormal());
        // setUserData already saves the JSON; this call saves the returned string a second time.
        // If serialization failed, that string is null, and putString with null removes the key.
        getInstance().setVbUserData(setUserData(NoteSign.C_3, NoteSign.C_4));
        return userVbData;
    }

    /**
     * Builds user data for the given notes, serializes it with Gson, saves it and returns the
     * JSON. Returns null if serialization throws.
     */
    private String setUserData(NoteSign lowNote, NoteSign highNote) {
        VbUserData newUserData;
        newUserData = new VbUserData(new VbVocalRange(lowNote, highNote).swapToNormal());
        try {
            Gson gson = new Gson();
            String userDataJson = gson.toJson(newUserData);
            getInstance().setVbUserData(userDataJson);
            return userDataJson;
        } catch (Exception ex) {
            Log.e(SettingVoiceViewModel.class.getSimpleName(), "Ошибка при сохраннении данных пользователя");
        }
        return null;
    }

    public void saveFinishLessonOrDay(String uid) {
        // Copies into a new set because the set returned by getStringSet must not be modified.
        // Putting back the same instance may also not be saved.
        Set<String> set = new HashSet<>(sharedPreferences.getStringSet("FINISHED_DAY_OR_LESSONS", new HashSet<String>()));
        set.add(uid);
        sharedPreferences.edit().putStringSet("FINISHED_DAY_OR_LESSONS", set).apply();
    }

    public boolean hasUidInFinished(String uid) {
        // No stored set means nothing has been finished yet, so the result is false.
        Set<String> set = sharedPreferences.getStringSet("FINISHED_DAY_OR_LESSONS", null);
        if (set == null) {
            return false;
        }

        return set.contains(uid);
    }

    public void setLastVoteTime(long time) {
       sharedPreferences.edit().putLong("LAST_VOTE_TIME", time).apply();
    }

    public long getLastVoteTime() {
        // Returns 0 when no vote time has been saved.
        return sharedPreferences.getLong("LAST_VOTE_TIME", 0);
    }

    public void saveSubscriptionsVotes(int num) {
        sharedPreferences.edit().putInt("SUBSCRIPTIONS_VOTES", num).apply();
    }

    public int getSubscriptionsVotes() {
        return sharedPreferences.getInt("SUBSCRIPTIONS_VOTES", 0);
    }

    public boolean isEnableHearYourself() {
        return sharedPreferences.getBoolean("ENABLE_HEAR_YOURSELF", false);
    }

    public void setEnableHearYourSelf(boolean isEnableHearYourself) {
        sharedPreferences.edit().putBoolean("ENABLE_HEAR_YOURSELF", isEnableHearYourself).apply();
    }

    public void setShowMutedHeadphoneDialog(boolean isShow) {
        sharedPreferences.edit().putBoolean("SHOW_MUTED_HEADPHONE_DIALOG", isShow).apply();
    }

    public boolean isShowMutedHeadphoneDialog() {
        return sharedPreferences.getBoolean("SHOW_MUTED_HEADPHONE_DIALOG", true);
    }

    public void setOwnVoiceVolume(float volume) {
        sharedPreferences.edit().putFloat("OWN_VOICE_VOLUME", volume).apply();
    }

    public float getOwnVoiceVolume() {
        // Returns 0 when no volume has been saved.
        return sharedPreferences.getFloat("OWN_VOICE_VOLUME", 0f);
    }

    public String getAndroidHitNoteDifficultyLocal() {
        // Built-in JSON that is returned until some value is stored under this key.
        String hitNoteDifficultyLocal = "{\n" +
                "    \"start_ms\": 250,\n" +
                "    \"duration_percent\": 0.35,\n" +
                "    \"freq_percent\": 0.65,\n" +
                "    \"hit_percent\": 0.5,\n" +
                "    \"short_notes_ms\":100\n" +
                "}";
        return sharedPreferences.getString("ANDROID_DRABETIA_HIT_NOTE_DIFFICULTY", hitNoteDifficultyLocal);
    }

    /**
     * Overwrites the stored JSON text, and later calls to the getter return it instead of the
     * built-in default.
     */
    public void setAndroidHitNoteDifficultyLocal(String equalizer) {
        sharedPreferences.edit().putString("ANDROID_DRABETIA_HIT_NOTE_DIFFICULTY", equalizer).apply();
    }

    public void saveChangeLocalHitDifficultyLocal(boolean isChange) {
        sharedPreferences.edit().putBoolean("CHANGE_DIFFICULTY_NOTES_LOCAL", isChange).apply();
    }

    public boolean isChangeDifficultyNotesLocal() {
        return sharedPreferences.getBoolean("CHANGE_DIFFICULTY_NOTES_LOCAL", false);
    }
}
