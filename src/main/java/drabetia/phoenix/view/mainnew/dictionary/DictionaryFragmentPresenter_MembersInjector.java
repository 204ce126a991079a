/*
 * Fills the router and courseRepository fields of a DictionaryFragmentPresenter that already
 * exists. injectMembers takes one Router and then one CourseRepository from their providers and
 * writes each one through its static inject method. Either static method can also be called on its
 * own to set a single field. Nothing is cached, so every injectMembers call queries both providers
 * again.
 */
package drabetia.phoenix.view.mainnew.dictionary;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;

public final class DictionaryFragmentPresenter_MembersInjector implements MembersInjector<DictionaryFragmentPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public DictionaryFragmentPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  public static MembersInjector<DictionaryFragmentPresenter> create(
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider) {
    return new DictionaryFragmentPresenter_MembersInjector(routerProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(DictionaryFragmentPresenter instance) {
    // The router is set before the repository. The order only matters if the providers have side
    // effects.
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
  }

  /**
   * A direct field write, so the presenter's field cannot be private or this will not compile.
   */
  public static void injectRouter(DictionaryFragmentPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(DictionaryFragmentPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}
