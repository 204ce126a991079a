/*
 * Stores app settings and last-used screens in a private SharedPreferences file named
 * SHARED_SETTINGS. Plain values (language code sets, locale, flags, finished lesson ids) are
 * stored directly, while lesson, exercise, tonality and song-percent models are stored as Gson
 * JSON strings and parsed back into their class on read. Each getter supplies its own default when
 * its key is absent. Setters write with apply, which updates memory at once and saves to disk in
 * the background; the course language setter uses commit instead.
 */
package drabetia.phoenix.view.mainnew.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Set;

import ru.sollenix.drabetia.view.settings.Preferences;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.ChangedSongTotalPercent;
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.models.view.LessonFromZeroModel;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;

public class SharedPrefs {

    private static final String SAVED_LANGUAGES_PREFERENCES_SET = "SAVED_LANGUAGES_PREFERENCES_SET";
    private static final String SAVED_LANGUAGES_VALUES_PREFERENCES_SET = "SAVED_LANGUAGES_VALUES_PREFERENCES_SET";
    private static final String LOCALE_KEY = "LOCALE";
    private static final String RATE_DIALOG_DONT_ASK_AGAIN = "RATE_DIALOG_DONT_ASK_AGAIN";
    private static final String LAST_LESSON_FROM_ZERO = "LAST_LESSON_FROM_ZERO";
    private static final String LAST_LESSON = "LAST_LESSON";
    private static final String LAST_EXERCISE = "LAST_EXERCISE";
    private static final String DONT_SHOW_THANKS_TO_AD_ACTIVITY = "DONT_SHOW_THANKS_TO_AD_ACTIVITY";
    private static final String CHANGED_TONALITY_LIST = "CHANGED_TONALITY_LIST";
    private static final String CHANGED_COURSE_LANGUAGE = "CHANGED_COURSE_LANGUAGE";
    private static final String SONG_TONALITY_PERCENT = "SONG_TONALITY_PERCENT";
    private static final String FINISHED_LESSON_LIST = "finishedLessons";
    private static final String FIRST_AUTH = "FIRST_AUTH";
    /**
     * Supplies the language defaults used when nothing is saved.
     */
    private final LocaleUtils localeUtils;
    private final SharedPreferences sharedPreferences;

    public SharedPrefs(Context context, LocaleUtils localeUtils) {
        sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        this.localeUtils = localeUtils;
    }


    public void saveSongsLanguagesCodes(Set<String> locales) {
        sharedPreferences.edit().putStringSet(SAVED_LANGUAGES_PREFERENCES_SET, locales).apply();
    }

    public Set<String> getSongsLanguagesCodes() {
        // The default is English plus the device language, e.g. {"en", "ru"} on a Russian device
        // or just {"en"} on an English one.
        return sharedPreferences.getStringSet(SAVED_LANGUAGES_PREFERENCES_SET, localeUtils.getDefaultLanguages());
    }

    public Set<String> getSongsLanguagesValues() {
        // Returns null, not an empty set, until values are first saved.
        return sharedPreferences.getStringSet(SAVED_LANGUAGES_VALUES_PREFERENCES_SET, null);
    }

    public void saveSongsLanguagesValues(Set<String> languages) {
        sharedPreferences.edit().putStringSet(SAVED_LANGUAGES_VALUES_PREFERENCES_SET, languages).apply();
    }

    public void saveLocale(String locale) {
        // The key is the lowercased name of Preferences.LOCALE, shared with getLocale so both use
        // the same entry.
        sharedPreferences.edit().putString(Preferences.LOCALE.name().toLowerCase(), locale).apply();
    }

    public String getLocale() {
        // Falls back to the device language code while no locale has been saved.
        return sharedPreferences.getString(Preferences.LOCALE.name().toLowerCase(), localeUtils.getCurrentLocale());
    }

    public void setNeedToShowRateDialog(boolean needToShowRateDialog) {
        // Stored under RATE_DIALOG_DONT_ASK_AGAIN, but the value kept is whether the dialog should
        // show, so true means show.
        sharedPreferences.edit().putBoolean(RATE_DIALOG_DONT_ASK_AGAIN, needToShowRateDialog).apply();
    }

    public boolean needToShowRateDialog() {
        // Defaults to true, so the dialog is wanted until the flag is saved as false.
        return sharedPreferences.getBoolean(RATE_DIALOG_DONT_ASK_AGAIN, true);
    }

    public void setLastLessonFromZero(LessonFromZeroModel model) {
        Gson gson = new Gson();
        // Gson turns a null model into the text null, which reads back as null.
        String json = gson.toJson(model);
        sharedPreferences.edit().putString(LAST_LESSON_FROM_ZERO, json).apply();
    }

    public void setLastLesson(LessonViewModel model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        sharedPreferences.edit().putString(LAST_LESSON, json).apply();
    }

    public LessonViewModel getLastLesson() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(LAST_LESSON, null);
        // A missing key gives null; stored JSON is matched to LessonViewModel by field name, so a
        // renamed field is not filled on read.
        if (json != null) {
            return gson.fromJson(json, LessonViewModel.class);
        }
        return null;
    }

    public LessonFromZeroModel getLastLessonFromZero() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(LAST_LESSON_FROM_ZERO, null);
        if (json != null) {
            return gson.fromJson(json, LessonFromZeroModel.class);
        }
        return null;
    }

    public void setLastExercise(ExerciseModel model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        sharedPreferences.edit().putString(LAST_EXERCISE, json).apply();
    }

    public ExerciseModel getLastExercise() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(LAST_EXERCISE, null);
        if (json != null) {
            return gson.fromJson(json, ExerciseModel.class);
        }
        return null;
    }

    public boolean needToShowThanksToAd() {
        // Defaults to true, so the screen shows until the flag is saved as false.
        return sharedPreferences.getBoolean(DONT_SHOW_THANKS_TO_AD_ACTIVITY, true);
    }

    public void setNeedToShowThanksToAd(boolean needToShowThanksToAd) {
        sharedPreferences.edit().putBoolean(DONT_SHOW_THANKS_TO_AD_ACTIVITY, needToShowThanksToAd).apply();
    }

    public void setChangedTonalityList(ChangedTonalityListModel model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        sharedPreferences.edit().putString(CHANGED_TONALITY_LIST, json).apply();
    }

    public void saveCourseZeroLanguageCode(String courseZeroLanguageCode) {
        // commit writes synchronously on the calling thread and returns whether it succeeded,
        // unlike the apply used elsewhere; the result is ignored here.
        sharedPreferences.edit().putString(CHANGED_COURSE_LANGUAGE, courseZeroLanguageCode).commit();
    }

    public String getCourseLanguageCode() {
        // With no saved code, falls back to "ru" when the app reports a Russian locale and to "en"
        // otherwise.
        return sharedPreferences.getString(CHANGED_COURSE_LANGUAGE, App.getInstance().isRussianLocale()?"ru":"en");
    }

    public ChangedTonalityListModel getChangedTonalityList() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(CHANGED_TONALITY_LIST, null);
        if (json != null) {
            return gson.fromJson(json, ChangedTonalityListModel.class);
        }
        return null;
    }

    public void setSongTotalPercent(ChangedSongTotalPercent model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        sharedPreferences.edit().putString(SONG_TONALITY_PERCENT, json).apply();
    }

    public ChangedSongTotalPercent getSongTotalPercent() {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(SONG_TONALITY_PERCENT, null);
        if (json != null) {
            return gson.fromJson(json, ChangedSongTotalPercent.class);
        }
        return null;
    }

    public void setFinishedLesson(Set<String> list) {
        // Replaces the whole saved set rather than adding to it.
        sharedPreferences.edit().putStringSet(FINISHED_LESSON_LIST, list).apply();
    }

    public Set<String> getFinishedLessonsList() {
        // Null until the first save, so callers must handle a missing set.
        return sharedPreferences.getStringSet(FINISHED_LESSON_LIST, null);
    }

    public boolean getFirstAuth() {
        // Defaults to false when the flag was never stored.
        return sharedPreferences.getBoolean(FIRST_AUTH, false);
    }

}
