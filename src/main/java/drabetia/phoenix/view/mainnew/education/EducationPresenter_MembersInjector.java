/*
 * Sets the router, courseRepository and sharedPrefs fields of an existing EducationPresenter.
 * injectMembers pulls one value from each provider in that order and writes it through the
 * matching static inject method. Any inject method can also be called on its own to set a single
 * field. Each call fetches values from the providers again, so whether presenters share instances
 * depends on how those providers are scoped.
 */
package drabetia.phoenix.view.mainnew.education;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class EducationPresenter_MembersInjector implements MembersInjector<EducationPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public EducationPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<EducationPresenter> create(Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new EducationPresenter_MembersInjector(routerProvider, courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(EducationPresenter instance) {
    // The providers are queried router first, then repository, then prefs. The order matters only
    // if a provider has side effects.
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * A plain field write, so the presenter's fields must stay non-private for this to compile.
   */
  public static void injectRouter(EducationPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(EducationPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  /**
   * Whatever instance the caller passes is stored as given, with no check for null.
   */
  public static void injectSharedPrefs(EducationPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
