package ru.sollenix.drabetia.domain;

import android.content.Context;

/**
 * The language the context's resources are shown in.
 */
public class CurrentLocale {

    private final Context context;

    public CurrentLocale(Context context) {
        this.context = context;
    }

    /**
     * Only the language part, such as "ru", without the region.
     */
    public String code() {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
