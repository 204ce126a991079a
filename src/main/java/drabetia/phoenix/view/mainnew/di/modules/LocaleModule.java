/*
 * Dagger module that reads two parallel string arrays from Android resources, the locale codes and
 * their display names. It exposes each array as a named list, then zips the two lists into a named
 * map from code to name. All three bindings are @Singleton, so the resources are read once per
 * component.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntStream;

import dagger.Provides;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

import ru.sollenix.drabetia.phoenix.R;

@dagger.Module
public class LocaleModule {

    @Provides
    @Singleton
    @Named("LOCALE_ENTRY_VALUES")
    List<String> provideLanguageCodes(Context context) {
        // Keys of LOCALE_MAP. Position i must line up with position i of the LOCALE_ENTRIES array.
        return Arrays.asList(getStringArray(context, R.array.locale_entry_values));
    }

    @Provides
    @Singleton
    @Named("LOCALE_ENTRIES")
    List<String> provideLanguageValues(Context context) {
        // Values of LOCALE_MAP, matched to the codes by position.
        return Arrays.asList(getStringArray(context, R.array.locale_entries));
    }

    @Provides
    @Singleton
    @Named("LOCALE_MAP")
    Map<String, String> provideLocaleValues(@Named("LOCALE_ENTRY_VALUES") List<String> languageCodes, @Named("LOCALE_ENTRIES") List<String> languagesValues) {
        return zipToMap(languageCodes, languagesValues);
    }

    /**
     * Pairs keys.get(i) with values.get(i) for each i from 0 up to keys.size(). For example, keys
     * [a, b] and values [x, y] give {a=x, b=y}. If values is shorter than keys, values.get throws
     * IndexOutOfBoundsException. Extra values beyond keys.size() are ignored.
     */
    private <K, V> Map<K, V> zipToMap(List<K> keys, List<V> values) {
        return IntStream.range(0, keys.size()).boxed()
                .collect(Collectors.toMap(keys::get, values::get));
    }

    private String[] getStringArray(Context context, int arrayResId) {
        return context.getResources().getStringArray(arrayResId);
    }
}
