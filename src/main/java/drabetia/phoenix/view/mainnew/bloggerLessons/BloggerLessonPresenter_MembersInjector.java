/*
 * Dagger members injector for BloggerLessonPresenter. It holds one provider for each of the
 * presenter's four @Inject fields. injectMembers takes one instance from each provider and assigns
 * it through static setters that write the fields directly, so those fields must stay non-private.
 * Whether two presenters share an instance depends on each provider's scope, not on this class.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class BloggerLessonPresenter_MembersInjector implements MembersInjector<BloggerLessonPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  public BloggerLessonPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Router> routerProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.routerProvider = routerProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<BloggerLessonPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<Router> routerProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<CourseRepository> courseRepositoryProvider) {
    return new BloggerLessonPresenter_MembersInjector(sharedPrefsProvider, routerProvider,
        lessonsProgressInteractorProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(BloggerLessonPresenter instance) {
    // Each call asks the providers again, so injecting a second presenter fetches fresh values
    // from each provider.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRouter(instance, routerProvider.get());
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
  }

  /**
   * The static setters let a single field be assigned without an injector instance.
   */
  public static void injectSharedPrefs(BloggerLessonPresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRouter(BloggerLessonPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectLessonsProgressInteractor(BloggerLessonPresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectCourseRepository(BloggerLessonPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}
