/*
 * Base activity that applies the saved app language, injects its navigation and activity-holder
 * dependencies, and hosts fragments in one container. The language is applied to the base context
 * at attach time and again on every resume, covering the default Locale, the library's resources
 * and this activity's. The Cicerone navigator is attached only while the activity is resumed, and
 * the first activity to reach the shared ActivityReferenceHolder keeps it.
 */
package drabetia.phoenix.view.mainnew.base.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

import javax.inject.Inject;

import moxy.MvpAppCompatActivity;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.settings.LocaleManager;
import ru.terrakok.cicerone.NavigatorHolder;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.billing.ActivityReferenceHolder;
import drabetia.phoenix.view.mainnew.navigation.SupportAppNavigator;

public abstract class ActivityBase extends MvpAppCompatActivity implements ViewBase {

    @Inject
    NavigatorHolder navigatorHolder;

    /**
     * Fragments are placed into the view with id fragment_container, so the layout set in onCreate
     * must provide it.
     */
    private SupportAppNavigator navigator = new SupportAppNavigator(this, R.id.fragment_container);

    @Inject
    ActivityReferenceHolder activityReferenceHolder;

    @Override
    protected void attachBaseContext(Context newBase) {
        newBase = LocaleManager.updateResources(newBase, LocaleManager.getCurrentLanguage(newBase));
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before setActivityReference, which reads
        // activityReferenceHolder and needs the field already set.
        App.getInjectionManager().getAppComponent().inject(this);
        super.onCreate(savedInstanceState);

        App.getInstance().disableNightMode();

        setContentView(R.layout.activity_container);

        setActivityReference();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setActivityReference();
        // Navigation commands reach this activity only between here and onPause, where the
        // navigator is removed again.
        navigatorHolder.setNavigator(navigator);
        setCurrentLocale();
    }

    @Override
    protected void onPause() {
        super.onPause();
        navigatorHolder.removeNavigator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void setActivityReference() {
        // The holder is filled only when empty, so an existing reference, even to another
        // activity, is kept until something clears it.
        if (activityReferenceHolder.getActivityReference() == null)
            activityReferenceHolder.setActivityReference(this);
    }

    // Applies the locale to both the library's and this activity's resources
    private void reloadLibAppLocale(Locale locale) {

        Resources libAppResources = LibApp.context().getResources();
        Configuration libAppConfiguration = libAppResources.getConfiguration();
        libAppConfiguration.setLocale(locale);
        libAppResources.updateConfiguration(libAppConfiguration, libAppResources.getDisplayMetrics());

        Resources usAppResources = getResources();
        Configuration usAppConfiguration = usAppResources.getConfiguration();
        usAppConfiguration.setLocale(locale);
        usAppResources.updateConfiguration(usAppConfiguration, usAppResources.getDisplayMetrics());

    }

    private void setCurrentLocale() {
        // Built from the language code alone, so the locale carries no country.
        Locale locale = new Locale(LocaleManager.getCurrentLanguage(this));
        Locale.setDefault(locale);
        reloadLibAppLocale(locale);
    }
}
