/*
 * Dagger members injector that fills LanguageDialog's sharedPrefs field from a Provider. create
 * wraps the provider, and injectMembers asks it for a value on every call. That value goes to the
 * static injectSharedPrefs, which writes the package-private field directly.
 */
package drabetia.phoenix.view.mainnew.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class LanguageDialog_MembersInjector implements MembersInjector<LanguageDialog> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public LanguageDialog_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<LanguageDialog> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new LanguageDialog_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LanguageDialog instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(LanguageDialog instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
