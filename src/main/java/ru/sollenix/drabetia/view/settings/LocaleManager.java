package ru.sollenix.drabetia.view.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The interface language: the one the user picked, saved in "SHARED_SETTINGS" under the LOCALE
 * key, or else the device language.
 */
public class LocaleManager {

    private static final String SHARED_SETTINGS = "SHARED_SETTINGS";

    /**
     * Returns a context whose resources use the given language, and makes it the default locale.
     */
    public static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static String getCurrentLanguage(Context context) {
        return context.getSharedPreferences(SHARED_SETTINGS, Context.MODE_PRIVATE)
                .getString(Preferences.LOCALE.name().toLowerCase(), getDefaultLocale(context));
    }

    /**
     * The device language code, such as "en", read from the system configuration so that a
     * language applied to the app doesn't change it.
     */
    public static String getDefaultLocale(Context context) {
        return Resources.getSystem().getConfiguration().locale.getLanguage();
    }
}
