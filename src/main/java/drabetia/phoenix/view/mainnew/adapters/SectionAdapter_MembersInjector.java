/*
 * Supplies a SectionAdapter with its LessonsDifficultyUtils through Dagger's MembersInjector
 * contract. injectMembers calls the provider's get on every call and passes the result to
 * injectLessonsDifficultyUtils. That method writes it straight into the adapter's
 * lessonsDifficultyUtils field, so the field must be reachable from this package.
 */
package drabetia.phoenix.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.LessonsDifficultyUtils;

public final class SectionAdapter_MembersInjector implements MembersInjector<SectionAdapter> {
  private final Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider;

  public SectionAdapter_MembersInjector(
      Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider) {
    this.lessonsDifficultyUtilsProvider = lessonsDifficultyUtilsProvider;
  }

  public static MembersInjector<SectionAdapter> create(
      Provider<LessonsDifficultyUtils> lessonsDifficultyUtilsProvider) {
    return new SectionAdapter_MembersInjector(lessonsDifficultyUtilsProvider);
  }

  @Override
  public void injectMembers(SectionAdapter instance) {
    injectLessonsDifficultyUtils(instance, lessonsDifficultyUtilsProvider.get());
  }

  public static void injectLessonsDifficultyUtils(SectionAdapter instance,
      LessonsDifficultyUtils lessonsDifficultyUtils) {
    instance.lessonsDifficultyUtils = lessonsDifficultyUtils;
  }
}
