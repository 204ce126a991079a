/*
 * Reports the device's language code from LibApp's context and builds a default language set from
 * English plus that code.
 */
package drabetia.phoenix.view.mainnew.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import ru.sollenix.drabetia.LibApp;

public class LocaleUtils {

    public String getCurrentLocale() {
        return LibApp.context().getResources().getConfiguration().locale.getLanguage();
    }

    public Set<String> getDefaultLanguages() {
        Set<String> defaultSet = new HashSet<String>();
        // The HashSet drops the duplicate, so a device set to English yields just one code.
        defaultSet.addAll(Arrays.asList(Locale.ENGLISH.getLanguage(), getCurrentLocale()));
        return defaultSet;
    }
}
