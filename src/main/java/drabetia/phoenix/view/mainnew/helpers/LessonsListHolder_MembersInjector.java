/*
 * Dagger members injector for LessonsListHolder's two fields, courseRepository and sharedPrefs.
 * create wraps the two providers. injectMembers takes a value from each provider on every call and
 * passes it to the matching static method, which writes the package-private field directly.
 */
package drabetia.phoenix.view.mainnew.helpers;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class LessonsListHolder_MembersInjector implements MembersInjector<LessonsListHolder> {
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public LessonsListHolder_MembersInjector(Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<LessonsListHolder> create(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new LessonsListHolder_MembersInjector(courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(LessonsListHolder instance) {
    // The repository is injected first, then the preferences. Each provider is asked anew on every
    // call, so whether the same instance comes back depends on its scope.
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectCourseRepository(LessonsListHolder instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(LessonsListHolder instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
