/*
 * Fills NewLessonsPresenter's injectable fields from providers. injectMembers takes one value from
 * each provider, router first and then api, and assigns each value through a static helper. Those
 * helpers can also be called on their own with already obtained values. create is a static factory
 * that is equivalent to the constructor.
 */
package drabetia.phoenix.view.mainnew.lessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.view.mainnew.api.SheetsApi;

public final class NewLessonsPresenter_MembersInjector implements MembersInjector<NewLessonsPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<SheetsApi> apiProvider;

  public NewLessonsPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<SheetsApi> apiProvider) {
    this.routerProvider = routerProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<NewLessonsPresenter> create(Provider<Router> routerProvider,
      Provider<SheetsApi> apiProvider) {
    return new NewLessonsPresenter_MembersInjector(routerProvider, apiProvider);
  }

  @Override
  public void injectMembers(NewLessonsPresenter instance) {
    // Each injectMembers call asks the providers again. Whether a call yields a new or a shared
    // instance depends on how the provider is bound.
    injectRouter(instance, routerProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectRouter(NewLessonsPresenter instance, Router router) {
    // This assigns the presenter's package-private field directly, which only works because both
    // classes share a package.
    instance.router = router;
  }

  public static void injectApi(NewLessonsPresenter instance, SheetsApi api) {
    instance.api = api;
  }
}
