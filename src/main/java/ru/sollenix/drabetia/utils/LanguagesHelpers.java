/*
 * Maps language names to codes using two parallel string-array resources, where the name at index
 * i in one array goes with the code at index i in the other. Both sides are trimmed before
 * comparing. Results follow the order of the resource array, not the input order, and a name given
 * twice yields its code twice.
 */
package ru.sollenix.drabetia.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;

public class LanguagesHelpers {

    public static List<String> getLanguageList(Context context, List<String> langs) {
        List<String> locale_arr = getStringArray(context, R.array.locale_for_songs);
        List<String> code_arr = getStringArray(context, R.array.code_locale_for_songs);
        List<String> codeLanguages = new ArrayList<>();

        for (int i = 0; i < locale_arr.size(); i++) {
            for (String lang : langs) {
                if (lang.trim().equals(locale_arr.get(i).trim())) {
                    codeLanguages.add(code_arr.get(i));
                }
            }
        }
        return codeLanguages;
    }

    private static List<String> getStringArray(Context context, int id) {
        Resources res = context.getResources();
        return Arrays.asList(res.getStringArray(id));
    }
}
