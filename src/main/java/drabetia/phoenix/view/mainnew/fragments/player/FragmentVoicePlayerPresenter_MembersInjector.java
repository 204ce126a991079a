/*
 * Fills FragmentVoicePlayerPresenter's Router and SharedPrefs fields for Dagger. The component
 * builds this injector with one provider per dependency, and injectMembers asks each provider for
 * an instance and writes it straight into the matching field. Because the fields are written
 * directly, they must not be private.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class FragmentVoicePlayerPresenter_MembersInjector
    implements MembersInjector<FragmentVoicePlayerPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public FragmentVoicePlayerPresenter_MembersInjector(
      Provider<Router> routerProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    this.routerProvider = routerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<FragmentVoicePlayerPresenter> create(
      Provider<Router> routerProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    return new FragmentVoicePlayerPresenter_MembersInjector(routerProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(FragmentVoicePlayerPresenter instance) {
    // Router is set before SharedPrefs. Each call takes whatever its provider returns at that
    // moment.
    injectRouter(instance, routerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectRouter(FragmentVoicePlayerPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectSharedPrefs(FragmentVoicePlayerPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
