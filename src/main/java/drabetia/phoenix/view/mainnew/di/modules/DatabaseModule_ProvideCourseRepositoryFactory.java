/*
 * Wraps DatabaseModule.provideCourseRepository as a Dagger Factory. The path is get, then
 * provideInstance, then proxyProvideCourseRepository, then the module. Nothing is cached here, so
 * repeat calls go back to the module.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import drabetia.phoenix.repository.CourseRepository;

public final class DatabaseModule_ProvideCourseRepositoryFactory implements Factory<CourseRepository> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideCourseRepositoryFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public CourseRepository get() {
    return provideInstance(module);
  }

  public static CourseRepository provideInstance(DatabaseModule module) {
    return proxyProvideCourseRepository(module);
  }

  public static DatabaseModule_ProvideCourseRepositoryFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideCourseRepositoryFactory(module);
  }

  public static CourseRepository proxyProvideCourseRepository(DatabaseModule instance) {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null dependency.
    return Preconditions.checkNotNull(instance.provideCourseRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
