/*
 * Supplies the tonality dialog's two injected fields: injectMembers takes one value from each
 * provider per call, the course repository before the preferences, and writes it into the
 * package-visible field.
 */
package drabetia.phoenix.view.mainnew.helpers.view.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class TonalitySettingsDialog_MembersInjector implements MembersInjector<TonalitySettingsDialog> {
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public TonalitySettingsDialog_MembersInjector(Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<TonalitySettingsDialog> create(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedPrefs> sharedPrefsProvider) {
    return new TonalitySettingsDialog_MembersInjector(courseRepositoryProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(TonalitySettingsDialog instance) {
    // No value is kept here, so whether each injection gets a shared instance is decided by the
    // providers' scoping.
    injectCourseRepository(instance, courseRepositoryProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  /**
   * These static setters assign one field at a time without needing an injector instance.
   */
  public static void injectCourseRepository(TonalitySettingsDialog instance,
      CourseRepository courseRepository) {
    instance.courseRepository = courseRepository;
  }

  public static void injectSharedPrefs(TonalitySettingsDialog instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
