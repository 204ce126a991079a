/*
 * Dagger members injector for NewMainActivity: on each injectMembers call it takes one SharedPrefs
 * from its provider and writes it into the activity's sharedPrefs field.
 */
package drabetia.phoenix.view.mainnew;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class NewMainActivity_MembersInjector implements MembersInjector<NewMainActivity> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public NewMainActivity_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<NewMainActivity> create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new NewMainActivity_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(NewMainActivity instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Writes the field directly, so sharedPrefs cannot be private and must stay visible from this
   * package.
   */
  public static void injectSharedPrefs(NewMainActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
