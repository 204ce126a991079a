/*
 * Fills the five injectable fields of a LessonsPresenter, which are the progress interactor, the
 * router, the course repository, the shared preferences and the billing interactor, each taken
 * from its own provider. LessonsPresenter triggers this from its constructor before it subscribes
 * to either interactor. The static inject methods write the package-visible fields directly, so
 * they can also set a single dependency, as a test would.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class LessonsPresenter_MembersInjector implements MembersInjector<LessonsPresenter> {
  /**
   * One provider per injected field, kept for the injector's whole lifetime and queried again on
   * each injectMembers call.
   */
  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  /**
   * The constructor only stores the providers, and nothing is fetched until injectMembers runs.
   */
  public LessonsPresenter_MembersInjector(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.billingInteractorProvider = billingInteractorProvider;
  }

  /**
   * A factory equivalent to the constructor, taking the same five providers in the same order.
   */
  public static MembersInjector<LessonsPresenter> create(
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    return new LessonsPresenter_MembersInjector(lessonsProgressInteractorProvider, routerProvider, courseRepositoryProvider, sharedPrefsProvider, billingInteractorProvider);
  }

  @Override
  public void injectMembers(LessonsPresenter instance) {
    // The fields are filled in a fixed order, and every one is set before the method returns,
    // which the presenter's subscribe calls rely on.
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    // The billing interactor comes last, and the presenter subscribes to it right after injection
    // finishes.
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectLessonsProgressInteractor(LessonsPresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    // Writes straight to the field, which requires it to stay package-visible in LessonsPresenter.
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectRouter(LessonsPresenter instance, Router router) {
    // The router receives the exit and navigateTo calls.
    instance.router = router;
  }

  public static void injectCourseRepository(LessonsPresenter instance,
      CourseRepository courseRepository) {
    // The repository supplies the filtered lesson lists.
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(LessonsPresenter instance, SharedPrefs sharedPrefs) {
    // The preferences supply the song language codes used to filter lessons.
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectBillingInteractor(LessonsPresenter instance,
      BillingInteractor billingInteractor) {
    // The billing interactor delivers purchase success and error callbacks to the presenter.
    instance.billingInteractor = billingInteractor;
  }
}
