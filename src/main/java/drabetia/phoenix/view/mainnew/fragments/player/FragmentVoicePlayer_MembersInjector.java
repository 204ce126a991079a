/*
 * Sets FragmentVoicePlayer's sharedPrefs field for Dagger: injectMembers takes one instance from
 * the provider and assigns it directly to the non-private field each time injection runs, as it
 * does in onViewCreated.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class FragmentVoicePlayer_MembersInjector implements MembersInjector<FragmentVoicePlayer> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public FragmentVoicePlayer_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<FragmentVoicePlayer> create(
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new FragmentVoicePlayer_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(FragmentVoicePlayer instance) {
    // get() runs again on every injection, so whether the instance is shared depends on the
    // provider.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(FragmentVoicePlayer instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
