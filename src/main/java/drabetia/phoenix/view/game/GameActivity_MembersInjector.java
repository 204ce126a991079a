/*
 * Dagger members injector for GameActivity: it holds one provider per injected field and fills the
 * activity's lessonsProgressInteractor, billingInteractor, sharedPrefs and courseRepository
 * fields. injectMembers calls each provider's get once per call and hands the result to a static
 * method that writes the field directly. Because of those direct writes, the fields cannot be
 * private and must be visible from this package. The four fields do not depend on each other.
 */
package drabetia.phoenix.view.game;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  /**
   * The providers are only stored here; none of them is called until injectMembers runs.
   */
  public GameActivity_MembersInjector(Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<SharedPrefs> sharedPrefsProvider, Provider<CourseRepository> courseRepositoryProvider) {
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.billingInteractorProvider = billingInteractorProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
  }

  public static MembersInjector<GameActivity> create(Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<SharedPrefs> sharedPrefsProvider, Provider<CourseRepository> courseRepositoryProvider) {
    return new GameActivity_MembersInjector(lessonsProgressInteractorProvider, billingInteractorProvider, sharedPrefsProvider, courseRepositoryProvider);
  }

  @Override
  public void injectMembers(GameActivity instance) {
    // The assignments run one after another, so if a provider's get throws, the fields after it
    // stay unset.
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
  }

  /**
   * Each static inject method is a plain field write that can be used on its own and leaves the
   * other three fields untouched.
   */
  public static void injectLessonsProgressInteractor(GameActivity instance, LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectBillingInteractor(GameActivity instance, BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }

  public static void injectSharedPrefs(GameActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectCourseRepository(GameActivity instance, CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }
}
