/*
 * Fills the router and sharedPrefs fields of an AdditionalExerciseFragment from two providers
 * supplied at construction or through create. injectMembers does the full job, and each of the two
 * static helpers assigns one field directly, so a caller that already holds a value can skip the
 * providers.
 */
package drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class AdditionalExerciseFragment_MembersInjector implements MembersInjector<AdditionalExerciseFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public AdditionalExerciseFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.routerProvider = routerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<AdditionalExerciseFragment> create(
      Provider<Router> routerProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    return new AdditionalExerciseFragment_MembersInjector(routerProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(AdditionalExerciseFragment instance) {
    // Each call asks both providers for a value anew, router first, then sharedPrefs. The
    // provider's scope decides whether the same object comes back each time.
    injectRouter(instance, routerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectRouter(AdditionalExerciseFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectSharedPrefs(AdditionalExerciseFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
