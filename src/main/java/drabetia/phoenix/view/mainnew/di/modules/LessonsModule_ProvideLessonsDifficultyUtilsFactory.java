/*
 * Builds LessonsDifficultyUtils for Dagger by pulling its three inputs from providers and handing
 * them to LessonsModule.provideLessonsDifficultyUtils. The constructor only stores the module and
 * the providers. No dependency is resolved until get runs, and get then resolves all three again
 * on every call.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.models.LessonDifficulty;
import drabetia.phoenix.view.mainnew.utils.DensityUtils;
import drabetia.phoenix.view.mainnew.utils.LessonsDifficultyUtils;
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public final class LessonsModule_ProvideLessonsDifficultyUtilsFactory implements Factory<LessonsDifficultyUtils> {
  private final LessonsModule module;

  /**
   * Supplies the difficulty list. Within the lessons scope this is the same list each time.
   */
  private final Provider<List<LessonDifficulty>> lessonDifficultiesProvider;

  /**
   * Supplies the ResourcesUtils instance bound elsewhere in the graph.
   */
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  /**
   * Supplies the DensityUtils instance bound elsewhere in the graph.
   */
  private final Provider<DensityUtils> densityUtilsProvider;

  /**
   * Stores the references only. Calling get on a provider here would resolve dependencies too
   * early.
   */
  public LessonsModule_ProvideLessonsDifficultyUtilsFactory(LessonsModule module,
      Provider<List<LessonDifficulty>> lessonDifficultiesProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider, Provider<DensityUtils> densityUtilsProvider) {
    this.module = module;
    this.lessonDifficultiesProvider = lessonDifficultiesProvider;
    this.resourcesUtilsProvider = resourcesUtilsProvider;
    this.densityUtilsProvider = densityUtilsProvider;
  }

  @Override
  public LessonsDifficultyUtils get() {
    return provideInstance(module, lessonDifficultiesProvider, resourcesUtilsProvider, densityUtilsProvider);
  }

  public static LessonsDifficultyUtils provideInstance(LessonsModule module,
      Provider<List<LessonDifficulty>> lessonDifficultiesProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider, Provider<DensityUtils> densityUtilsProvider) {
    // Resolves the list, ResourcesUtils and DensityUtils in that order, then builds the result.
    // Any exception from one of these providers propagates out of get.
    return proxyProvideLessonsDifficultyUtils(module, lessonDifficultiesProvider.get(), resourcesUtilsProvider.get(), densityUtilsProvider.get());
  }

  public static LessonsModule_ProvideLessonsDifficultyUtilsFactory create(LessonsModule module,
      Provider<List<LessonDifficulty>> lessonDifficultiesProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider, Provider<DensityUtils> densityUtilsProvider) {
    return new LessonsModule_ProvideLessonsDifficultyUtilsFactory(module, lessonDifficultiesProvider, resourcesUtilsProvider, densityUtilsProvider);
  }

  public static LessonsDifficultyUtils proxyProvideLessonsDifficultyUtils(LessonsModule instance,
      List<LessonDifficulty> lessonDifficulties, ResourcesUtils resourcesUtils,
      DensityUtils densityUtils) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideLessonsDifficultyUtils(lessonDifficulties, resourcesUtils, densityUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
