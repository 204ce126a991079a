/*
 * Sets the Router, SharedPrefs and CourseRepository fields of an ExerciseFromZeroPresenter that
 * has already been created. injectMembers takes one value from each stored Provider in the order
 * router, prefs, repository, and passes it to a static setter that writes the field. The setters
 * can also be called directly with a prepared value. The presenter's fields are unset until this
 * runs.
 */
package drabetia.phoenix.view.mainnew.exercise_from_zero;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class ExerciseFromZeroPresenter_MembersInjector implements MembersInjector<ExerciseFromZeroPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public ExerciseFromZeroPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<ExerciseFromZeroPresenter> create(
      Provider<Router> routerProvider, Provider<SharedPrefs> sharedPrefsProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    return new ExerciseFromZeroPresenter_MembersInjector(
        routerProvider, sharedPrefsProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(ExerciseFromZeroPresenter instance) {
    // The providers are queried on every call, so each injection gets whatever the providers
    // return at that time.
    injectRouter(instance, routerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
  }

  public static void injectRouter(ExerciseFromZeroPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectSharedPrefs(ExerciseFromZeroPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectCourseRepository(ExerciseFromZeroPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}
