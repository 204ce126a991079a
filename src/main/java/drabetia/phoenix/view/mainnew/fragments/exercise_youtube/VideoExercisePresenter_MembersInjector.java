/*
 * Fills VideoExercisePresenter's five @Inject fields from Dagger providers. The constructor, or
 * the equivalent create factory, stores one provider per dependency. injectMembers then calls get
 * on each in a fixed order: router, course repository, shared preferences, lessons progress
 * interactor, ads manager. It assigns each result through a static helper. The helpers write the
 * presenter's package-private fields directly, which only works because this class is in the same
 * package. Each helper can also be called alone to set a single field.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.ads.AdsManager;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class VideoExercisePresenter_MembersInjector implements MembersInjector<VideoExercisePresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<AdsManager> adsManagerProvider;

  public VideoExercisePresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<AdsManager> adsManagerProvider) {
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor, taking the providers in the same
   * order.
   */
  public static MembersInjector<VideoExercisePresenter> create(Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<AdsManager> adsManagerProvider) {
    return new VideoExercisePresenter_MembersInjector(routerProvider, courseRepositoryProvider, sharedPrefsProvider, lessonsProgressInteractorProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(VideoExercisePresenter instance) {
    // get is called on every injection. Whether presenters share one instance therefore depends on
    // how each provider is scoped, not on this class.
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
  }

  /**
   * A plain field write with no null check. A null from a provider would be stored as is.
   */
  public static void injectRouter(VideoExercisePresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(VideoExercisePresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(VideoExercisePresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectLessonsProgressInteractor(VideoExercisePresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectAdsManager(VideoExercisePresenter instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
