/*
 * Sets a DateUtil's sharedPrefs field: injectMembers takes one value from the provider and passes
 * it to injectSharedPrefs, which assigns it directly.
 */
package drabetia.phoenix.view.mainnew.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DateUtil_MembersInjector implements MembersInjector<DateUtil> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public DateUtil_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<DateUtil> create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new DateUtil_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(DateUtil instance) {
    // The provider is asked again on every call, so whether instances share one SharedPrefs rests
    // on how it is bound.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(DateUtil instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
