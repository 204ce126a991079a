/*
 * Fills LessonsDifficultiesAdapter's two injected fields from a pair of providers. create or the
 * constructor stores the providers. injectMembers then asks each provider for a value at injection
 * time and writes it straight into the field, lessonsDifficultyUtils first and resourcesUtils
 * second. The static inject methods assign a given value without a provider, which is possible
 * because the fields are package-private in the same package.
 */
package drabetia.phoenix.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.LessonsDifficultyUtils;
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public final class LessonsDifficultiesAdapter_MembersInjector implements MembersInjector<LessonsDifficultiesAdapter> {

  private final Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider;

  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public LessonsDifficultiesAdapter_MembersInjector(
      Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider, Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.lessonsDifficultyUtilsProvider = lessonsDifficultyUtilsProvider;
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<LessonsDifficultiesAdapter> create(
      Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider, Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new LessonsDifficultiesAdapter_MembersInjector(lessonsDifficultyUtilsProvider, resourcesUtilsProvider);
  }

  /**
   * Each call pulls from the providers again, so whether adapters share instances depends on how
   * those providers are scoped.
   */
  @Override
  public void injectMembers(LessonsDifficultiesAdapter instance) {
    injectLessonsDifficultyUtils(instance, lessonsDifficultyUtilsProvider.get());
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectLessonsDifficultyUtils(LessonsDifficultiesAdapter instance,
      LessonsDifficultyUtils lessonsDifficultyUtils) {
    instance.lessonsDifficultyUtils = lessonsDifficultyUtils;
  }

  public static void injectResourcesUtils(LessonsDifficultiesAdapter instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}
