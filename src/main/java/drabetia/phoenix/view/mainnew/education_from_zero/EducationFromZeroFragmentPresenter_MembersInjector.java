/*
 * Fills the five dependency fields of an EducationFromZeroFragmentPresenter that already exists,
 * following Dagger's MembersInjector contract instead of constructor arguments. The injector holds
 * one Provider per dependency. injectMembers asks each provider for a value at that moment and
 * hands it to the matching static setter, which writes straight into the presenter's field. The
 * static setters can also be called on their own with a ready value, skipping the providers.
 * Because the fields are written after construction, the presenter can use them only once
 * injectMembers has run, not in its constructor.
 */
package drabetia.phoenix.view.mainnew.education_from_zero;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class EducationFromZeroFragmentPresenter_MembersInjector implements MembersInjector<EducationFromZeroFragmentPresenter> {
  /**
   * The providers are stored rather than their values, so each injectMembers call gets whatever a
   * provider returns on that call, either a new instance or a shared one.
   */
  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public EducationFromZeroFragmentPresenter_MembersInjector(
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static MembersInjector<EducationFromZeroFragmentPresenter> create(
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new EducationFromZeroFragmentPresenter_MembersInjector(
        billingInteractorProvider,
        lessonsProgressInteractorProvider,
        routerProvider,
        courseRepositoryProvider,
        sharedPrefsProvider);
  }

  @Override
  public void injectMembers(EducationFromZeroFragmentPresenter instance) {
    // Fields are set in declaration order with one get() per provider; if a provider throws, the
    // fields after it stay unset.
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectBillingInteractor(EducationFromZeroFragmentPresenter instance,
      BillingInteractor billingInteractor) {
    // Assigns the field directly, so the presenter's field must be visible to this package and
    // cannot be private.
    instance.billingInteractor = billingInteractor;
  }

  public static void injectLessonsProgressInteractor(
      EducationFromZeroFragmentPresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectRouter(EducationFromZeroFragmentPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(EducationFromZeroFragmentPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(EducationFromZeroFragmentPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
