/*
 * Fills AlertAdapter's package-visible sharedPrefs field. injectMembers takes one instance from
 * the provider and hands it to the static injectSharedPrefs, which assigns it directly; create
 * only wraps a provider in a new injector.
 */
package drabetia.phoenix.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class AlertAdapter_MembersInjector implements MembersInjector<AlertAdapter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public AlertAdapter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<AlertAdapter> create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new AlertAdapter_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(AlertAdapter instance) {
    // get() is called on each injection, so whether adapters share one SharedPrefs depends on the
    // provider's scope.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(AlertAdapter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
