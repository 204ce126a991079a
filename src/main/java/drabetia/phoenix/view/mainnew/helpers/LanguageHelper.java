/*
 * Maps between the localized names of the two supported languages, Russian and English, and their
 * codes "ru" and "en". A null or empty input falls back to the app's current locale, and any other
 * unmatched value is treated as English.
 */
package drabetia.phoenix.view.mainnew.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;

public class LanguageHelper {
    public static String getLanguageCode(String language, Context context) {
        if (language == null || language.isEmpty()) {
            return App.getInstance().isRussianLocale() ? "ru" : "en";
        } else if (language.trim().equals(context.getResources().getString(R.string.russian_lang))) {
            return "ru";
        } else {
            return "en";
        }
    }

    public static String getLanguageByCode(String code, Context context) {
        if (code == null || code.isEmpty()) {
            return App.getInstance().isRussianLocale() ?
                    context.getResources().getString(R.string.russian_lang) :
                    context.getResources().getString(R.string.english_lang);
        } else {
            // Only "ru" maps to the Russian name; every other non-empty code gives English.
            switch (code) {
                case "ru":
                    return context.getResources().getString(R.string.russian_lang);
                default:
                    return context.getResources().getString(R.string.english_lang);
            }
        }
    }

    /**
     * Russian first, then English, both as localized names.
     */
    public static List<String> getLanguageCourse(Context context) {
        List<String> languageCourse = new ArrayList<>();
        languageCourse.add(context.getResources().getString(R.string.russian_lang));
        languageCourse.add(context.getResources().getString(R.string.english_lang));
        return languageCourse;
    }
}
