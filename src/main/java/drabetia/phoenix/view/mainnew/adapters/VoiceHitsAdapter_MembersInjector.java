/*
 * Fills VoiceHitsAdapter's sharedPrefs field. Each injectMembers call takes one SharedPrefs from
 * the provider and hands it to injectSharedPrefs, which assigns the field.
 */
package drabetia.phoenix.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class VoiceHitsAdapter_MembersInjector implements MembersInjector<VoiceHitsAdapter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public VoiceHitsAdapter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<VoiceHitsAdapter> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new VoiceHitsAdapter_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(VoiceHitsAdapter instance) {
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Direct assignment works because the field has package access and this class shares the
   * adapter's package.
   */
  public static void injectSharedPrefs(VoiceHitsAdapter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
