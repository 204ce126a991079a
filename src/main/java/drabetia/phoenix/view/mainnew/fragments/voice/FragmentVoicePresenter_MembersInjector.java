/*
 * Dagger member injector for FragmentVoicePresenter. It keeps one Provider for each of the five
 * @Inject fields. injectMembers reads a value from each provider and assigns it straight to the
 * matching package-private field. Each static inject helper sets a single field and can be used on
 * its own. create is the factory that builds an injector from the five providers. Whether a
 * provider hands back a shared or a new object depends on how its binding is scoped in the
 * component, not on this class.
 */
package drabetia.phoenix.view.mainnew.fragments.voice;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class FragmentVoicePresenter_MembersInjector implements MembersInjector<FragmentVoicePresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers.
   */
  public FragmentVoicePresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.routerProvider = routerProvider;
    this.billingInteractorProvider = billingInteractorProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<FragmentVoicePresenter> create(Provider<Router> routerProvider,
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new FragmentVoicePresenter_MembersInjector(routerProvider, billingInteractorProvider, lessonsProgressInteractorProvider, courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(FragmentVoicePresenter instance) {
    // The providers are read at injection time, so every injectMembers call asks them again. The
    // fields are set in this order: router, billing interactor, lessons interactor, repository,
    // prefs.
    injectRouter(instance, routerProvider.get());
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * Direct field assignment works only because this class shares FragmentVoicePresenter's package.
   */
  public static void injectRouter(FragmentVoicePresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectBillingInteractor(FragmentVoicePresenter instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }

  public static void injectLessonsProgressInteractor(FragmentVoicePresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }

  public static void injectCourseRepository(FragmentVoicePresenter instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(FragmentVoicePresenter instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
