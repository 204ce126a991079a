/*
 * Dagger module that binds CourseRepository to whatever CourseRepository.getInstance() returns,
 * scoped as @Singleton.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import drabetia.phoenix.repository.CourseRepository;

@dagger.Module
public class DatabaseModule {

    @Provides
    @Singleton
    CourseRepository provideCourseRepository() {
        return CourseRepository.getInstance();
    }
}
