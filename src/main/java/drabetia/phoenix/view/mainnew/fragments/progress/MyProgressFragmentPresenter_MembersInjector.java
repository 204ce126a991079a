/*
 * Fills the four @Inject fields of MyProgressFragmentPresenter from Dagger providers. The
 * constructor, or create, stores one provider per dependency. injectMembers then asks each
 * provider for an instance and stores it through a static setter. Because assignment is direct,
 * the fields must stay non-private and this injector must stay in the presenter's package.
 */
package drabetia.phoenix.view.mainnew.fragments.progress;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class MyProgressFragmentPresenter_MembersInjector implements MembersInjector<MyProgressFragmentPresenter> {
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Router> routerProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  public MyProgressFragmentPresenter_MembersInjector(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<Router> routerProvider, Provider<CourseRepository> courseRepositoryProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.routerProvider = routerProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.billingInteractorProvider = billingInteractorProvider;
  }

  public static MembersInjector<MyProgressFragmentPresenter> create(
      Provider<SharedPrefs> sharedPrefsProvider, Provider<Router> routerProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<BillingInteractor> billingInteractorProvider) {
    return new MyProgressFragmentPresenter_MembersInjector(sharedPrefsProvider, routerProvider, courseRepositoryProvider, billingInteractorProvider);
  }

  @Override
  public void injectMembers(MyProgressFragmentPresenter instance) {
    // Each call pulls values from the providers anew; whether the same instance comes back depends
    // on how each provider is scoped. The presenter's constructor uses billingInteractor
    // immediately after injection, so all four fields must be set by then.
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectRouter(instance, routerProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  /**
   * The static setters let a single field be assigned without going through the stored providers.
   */
  public static void injectSharedPrefs(MyProgressFragmentPresenter instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  public static void injectRouter(MyProgressFragmentPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectCourseRepository(MyProgressFragmentPresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectBillingInteractor(MyProgressFragmentPresenter instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}
