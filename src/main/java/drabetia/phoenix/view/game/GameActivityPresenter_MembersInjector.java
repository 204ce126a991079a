/*
 * Dagger members injector for GameActivityPresenter: on each injectMembers call it takes one
 * SharedPrefs from the stored provider and assigns it to the presenter's sharedPrefs field.
 */
package drabetia.phoenix.view.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class GameActivityPresenter_MembersInjector implements MembersInjector<GameActivityPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  public GameActivityPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<GameActivityPresenter> create(Provider<SharedPrefs> sharedPrefsProvider) {
    return new GameActivityPresenter_MembersInjector(sharedPrefsProvider);
  }

  @Override
  public void injectMembers(GameActivityPresenter instance) {
    // Whether successive presenters get the same SharedPrefs depends on how the provider is bound,
    // not on this class.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectSharedPrefs(GameActivityPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
