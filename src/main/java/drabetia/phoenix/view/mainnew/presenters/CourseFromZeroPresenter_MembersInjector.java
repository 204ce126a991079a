/*
 * Fills the package-private router field of a CourseFromZeroPresenter: injectMembers takes a
 * Router from the stored provider on each call and passes it to the static injectRouter, which
 * only assigns the field.
 */
package drabetia.phoenix.view.mainnew.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class CourseFromZeroPresenter_MembersInjector implements MembersInjector<CourseFromZeroPresenter> {
  private final Provider<Router> routerProvider;

  public CourseFromZeroPresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<CourseFromZeroPresenter> create(Provider<Router> routerProvider) {
    return new CourseFromZeroPresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(CourseFromZeroPresenter instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(CourseFromZeroPresenter instance, Router router) {
    instance.router = router;
  }
}
