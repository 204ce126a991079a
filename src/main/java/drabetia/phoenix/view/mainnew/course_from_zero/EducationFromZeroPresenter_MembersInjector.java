/*
 * Sets the router field of an existing EducationFromZeroPresenter: injectMembers pulls a Router
 * from the stored provider and hands it to injectRouter, which assigns the field directly.
 */
package drabetia.phoenix.view.mainnew.course_from_zero;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class EducationFromZeroPresenter_MembersInjector
    implements MembersInjector<EducationFromZeroPresenter> {
  private final Provider<Router> routerProvider;

  public EducationFromZeroPresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<EducationFromZeroPresenter> create(
      Provider<Router> routerProvider) {
    return new EducationFromZeroPresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(EducationFromZeroPresenter instance) {
    injectRouter(instance, routerProvider.get());
  }

  /**
   * Writes straight to the field, so that field must stay visible from this package; it can also
   * be called on its own with any Router.
   */
  public static void injectRouter(EducationFromZeroPresenter instance, Router router) {
    instance.router = router;
  }
}
