/*
 * Fills ThanksToAdActivity's sharedPrefs field for Dagger. injectMembers takes a fresh value from
 * the provider on each call and assigns it through the static injectSharedPrefs.
 */
package drabetia.phoenix.view.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class ThanksToAdActivity_MembersInjector implements MembersInjector<ThanksToAdActivity> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public ThanksToAdActivity_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<ThanksToAdActivity> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new ThanksToAdActivity_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(ThanksToAdActivity instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this package.
   */
  public static void injectSharedPrefs(ThanksToAdActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
