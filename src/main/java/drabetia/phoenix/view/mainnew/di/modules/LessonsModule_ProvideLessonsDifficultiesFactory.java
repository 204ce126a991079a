/*
 * Wraps LessonsModule.provideLessonsDifficulties as a Dagger Factory for List<LessonDifficulty>.
 * Each get runs through provideInstance and the proxy method, and the module builds a new
 * six-element list on every call.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import drabetia.phoenix.view.mainnew.models.LessonDifficulty;

public final class LessonsModule_ProvideLessonsDifficultiesFactory implements Factory<List<LessonDifficulty>> {
  private final LessonsModule module;

  public LessonsModule_ProvideLessonsDifficultiesFactory(LessonsModule module) {
    this.module = module;
  }

  @Override
  public List<LessonDifficulty> get() {
    return provideInstance(module);
  }

  public static List<LessonDifficulty> provideInstance(LessonsModule module) {
    return proxyProvideLessonsDifficulties(module);
  }

  public static LessonsModule_ProvideLessonsDifficultiesFactory create(LessonsModule module) {
    return new LessonsModule_ProvideLessonsDifficultiesFactory(module);
  }

  public static List<LessonDifficulty> proxyProvideLessonsDifficulties(LessonsModule instance) {
    // A null list from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLessonsDifficulties(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
