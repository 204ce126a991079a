/*
 * Fills RateAppPresenter's sharedPrefs and router fields from Dagger providers. injectMembers asks
 * each provider for a value on every call. The static helpers set one field from a value already
 * in hand. Both paths write the package-visible fields directly.
 */
package drabetia.phoenix.view.mainnew.fragments.rate_app;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class RateAppPresenter_MembersInjector implements MembersInjector<RateAppPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Router> routerProvider;

  public RateAppPresenter_MembersInjector(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<Router> routerProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<RateAppPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<Router> routerProvider) {
    return new RateAppPresenter_MembersInjector(sharedPrefsProvider, routerProvider);
  }

  @Override
  public void injectMembers(RateAppPresenter instance) {
    // Each get() may return a new instance or a shared one, depending on how the provider is
    // scoped.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectSharedPrefs(RateAppPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRouter(RateAppPresenter instance, Router router) {
    instance.router = router;
  }
}
