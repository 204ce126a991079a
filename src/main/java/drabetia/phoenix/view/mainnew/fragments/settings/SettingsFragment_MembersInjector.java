package drabetia.phoenix.view.mainnew.fragments.settings;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

/**
 * Dagger members injector that assigns the fragment's sharedPrefs and locales fields from their
 * providers, called through the app component in onCreateView.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Map<String, String>> localesProvider;

  public SettingsFragment_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Map<String, String>> localesProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.localesProvider = localesProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<Map<String, String>> localesProvider) {
    return new SettingsFragment_MembersInjector(sharedPrefsProvider, localesProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Each injection calls get on both providers, so the scope set on the bindings decides whether
    // instances are shared.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectLocales(instance, localesProvider.get());
  }

  public static void injectSharedPrefs(SettingsFragment instance, SharedPrefs sharedPrefs) {
    // Direct field assignment requires the fragment fields to be non-private and in this same
    // package.
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectLocales(SettingsFragment instance, Map<String, String> locales) {
    instance.locales = locales;
  }
}
