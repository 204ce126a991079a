/*
 * Shows the app's preference screen in a PreferenceActivity with an up-enabled action bar, and
 * localizes it through LocaleManager before the activity attaches. The nested fragment loads the
 * preference XML and fills summaries for the version, language and sound entries. It opens a sound
 * dialog that saves new audio settings and removes the game view scroll and visible-ms entries.
 * While resumed it listens for shared preference changes and recreates the activity when the
 * language changes, so the wrapped context is rebuilt with the new locale.
 */
package drabetia.phoenix.view.settings;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import java.util.Locale;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.AudioSettings;
import ru.sollenix.drabetia.sound.SoundSettingsStorage;
import ru.sollenix.drabetia.view.settings.LocaleManager;
import ru.sollenix.drabetia.view.settings.Preferences;

import drabetia.phoenix.view.game.dialog.GameViewScrollSettingsDialog;
import drabetia.phoenix.view.game.dialog.SoundSettingsDialog;
import drabetia.phoenix.view.game.dialog.VisibleMsSettingsDialog;

public class SettingsActivity extends PreferenceActivity {

    public static final int SETTINGS_ACTIVITY_REQUEST_CODE = 2321;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        // The fragment replaces the root content view, so the activity itself inflates no layout.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new PrefFragment()).commit();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        // getActionBar returns null under themes without an action bar, hence the guard.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with resources for the language LocaleManager reports, before any
        // resource lookup. A recreate passes through here again, which is how a language change
        // takes effect.
        super.attachBaseContext(LocaleManager.updateResources(newBase, LocaleManager.getCurrentLanguage(newBase)));
    }

    public static class PrefFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preference_screen);

            Preference version = findPreference("version");
            version.setSummary("1.5.0GMS-release");
            ListPreference languageListPref = (ListPreference) findPreference(Preferences.LOCALE.name().toLowerCase());

            // getEntry is null when the stored value matches no entry, for example when nothing is
            // stored yet, so the value falls back to "en" before the summary is filled from it.
            if (languageListPref.getEntry() == null) {
                languageListPref.setValue("en");
            }
            languageListPref.setSummary(languageListPref.getEntry());

            //soundSettings
            final Preference soundPreference = findPreference("sound");
            // The summary is built from the stored audio settings; "%.0f" rounds the level to a
            // whole number, so 42.6 becomes "43".
            AudioSettings audioSettings = new SoundSettingsStorage(getActivity()).getAudioSettings();
            soundPreference.setSummary("Sound level: "
                    + String.format(Locale.getDefault(), "%.0f", audioSettings.dbLevel())
                    + "\nSample Rate: " + audioSettings.getAudioDispatcherSettings().sampleRate()
                    + "\nBuffer Size: " + audioSettings.getAudioDispatcherSettings().audioBufferSize()
                    + "\nBuffer Overlap Size: " + audioSettings.getAudioDispatcherSettings().bufferOverlap());
            soundPreference.setOnPreferenceClickListener(preference -> {
                // Settings are read again at click time, so the dialog starts from what was last
                // saved. The callback stores the chosen settings and rebuilds the summary in the
                // same format. Returning false leaves the click unconsumed.
                new SoundSettingsDialog(getActivity(), new SoundSettingsStorage(getActivity()).getAudioSettings(), settings -> {
                    new SoundSettingsStorage(getActivity()).putAudioSettings(settings);
                    soundPreference.setSummary("Sound level: "
                            + String.format(Locale.getDefault(), "%.0f", settings.dbLevel())
                            + "\nSample Rate: " + settings.getAudioDispatcherSettings().sampleRate()
                            + "\nBuffer Size: " + settings.getAudioDispatcherSettings().audioBufferSize()
                            + "\nBuffer Overlap Size: " + settings.getAudioDispatcherSettings().bufferOverlap());
                }).show();
                return false;
            });

            //gameViewScroll
            final Preference gameViewSettingsPreference = findPreference("gameViewScroll");
            // This entry and the one below are removed from the screen, so neither is shown.
            getPreferenceScreen().removePreference(gameViewSettingsPreference);

            //visibleMs
            final Preference visibleMsPref = findPreference("msInDp");
            getPreferenceScreen().removePreference(visibleMsPref);
        }

        private boolean onGameViewScrollClicked(Preference preference) {
            new GameViewScrollSettingsDialog(getActivity()).show();
            return false;
        }

        private boolean onVisibleMsClicked(Preference preference) {
            new VisibleMsSettingsDialog(getActivity()).show();
            return false;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the locale key is handled: the summary is refreshed and the activity recreated,
            // with the recreate skipped when the fragment is detached and getActivity is null.
            if (key.equals(Preferences.LOCALE.name().toLowerCase())) {
                ListPreference langPreference = (ListPreference) findPreference(Preferences.LOCALE.name().toLowerCase());
                langPreference.setSummary(langPreference.getEntry());
                if (getActivity() != null) {
                    getActivity().recreate();
                }
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registering in onResume and unregistering in onPause limits change callbacks to the
            // time the fragment is visible.
            getPreferenceScreen()
                    .getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen()
                    .getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this);
        }
    }
}
