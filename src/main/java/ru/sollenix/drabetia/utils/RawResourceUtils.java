package ru.sollenix.drabetia.utils;

import android.content.Context;

/**
 * Looks up bundled files by the names the content data gives them: MIDI files in res/raw, pictures
 * in res/drawable.
 */
public class RawResourceUtils {

    /**
     * The id of the raw resource with this name, else of the drawable; 0 when there is neither.
     */
    public static int getResIdByResourceName(String name, Context context) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        String packageName = context.getPackageName();
        int id = context.getResources().getIdentifier(name, "raw", packageName);
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", packageName);
        }
        return id;
    }
}
