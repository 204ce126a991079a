/*
 * Fills the four injectable fields of a LessonPresenter from Dagger providers. The providers are
 * captured once through the constructor or create, and each injectMembers call asks every provider
 * for a value and writes it straight into the presenter. The static inject methods each set one
 * field, so other code can set a single dependency without building a whole injector.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class LessonPresenter_MembersInjector implements MembersInjector<LessonPresenter> {
  /**
   * Providers are held instead of values, so each injectMembers call gets whatever the provider
   * returns at that moment, which may be a fresh or a shared instance depending on its scope.
   */
  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public LessonPresenter_MembersInjector(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<LessonPresenter> create(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new LessonPresenter_MembersInjector(
        lessonsProgressInteractorProvider, routerProvider, courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LessonPresenter instance) {
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectLessonsProgressInteractor(
      LessonPresenter instance, LessonsProgressInteractor lessonsProgressInteractor) {
    // Writes the field directly, so the field must be visible from this package in
    // LessonPresenter. The same holds for the other three inject methods.
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectRouter(LessonPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(LessonPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(LessonPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
