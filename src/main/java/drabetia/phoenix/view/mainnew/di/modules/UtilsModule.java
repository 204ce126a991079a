/*
 * Dagger module that builds @Singleton helpers from objects bound elsewhere: Resources, Context
 * and FirebaseAnalytics. ResourcesUtils and DensityUtils each wrap the Resources object.
 * SharedPrefs depends on the LocaleUtils that this same module provides, so Dagger builds
 * LocaleUtils before SharedPrefs.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Provides;

import javax.inject.Singleton;

import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.view.mainnew.utils.DensityUtils;
import drabetia.phoenix.view.mainnew.utils.LocaleUtils;
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

@dagger.Module
public class UtilsModule {

    @Provides
    @Singleton
    ResourcesUtils provideResourcesUtils(Resources resources) {
        return new ResourcesUtils(resources);
    }

    @Provides
    @Singleton
    DensityUtils provideDensityUtils(Resources resources) {
        return new DensityUtils(resources);
    }

    /**
     * Receives the singleton LocaleUtils from provideLocaleUtils below, so every SharedPrefs
     * consumer shares that one LocaleUtils.
     */
    @Provides
    @Singleton
    SharedPrefs provideSharedPrefs(Context context, LocaleUtils localeUtils) {
        return new SharedPrefs(context, localeUtils);
    }

    @Provides
    @Singleton
    LocaleUtils provideLocaleUtils() {
        return new LocaleUtils();
    }

    @Provides
    @Singleton
    AnalyticEvents provideAnalyticEvents(FirebaseAnalytics firebaseAnalytics) {
        return new AnalyticEvents(firebaseAnalytics);
    }
}
