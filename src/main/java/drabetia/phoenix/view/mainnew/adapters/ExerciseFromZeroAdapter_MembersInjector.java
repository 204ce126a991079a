/*
 * Injects a ResourcesUtils into the resourcesUtils field of an ExerciseFromZeroAdapter through
 * Dagger. injectMembers takes one instance from the provider per call and hands it to the static
 * injectResourcesUtils, which only assigns the field. create wraps a provider in a new injector.
 */
package drabetia.phoenix.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public final class ExerciseFromZeroAdapter_MembersInjector implements MembersInjector<ExerciseFromZeroAdapter> {
  /**
   * Queried once per injectMembers call; whether it returns a shared instance depends on how its
   * binding is scoped.
   */
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public ExerciseFromZeroAdapter_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<ExerciseFromZeroAdapter> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new ExerciseFromZeroAdapter_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(ExerciseFromZeroAdapter instance) {
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(ExerciseFromZeroAdapter instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}
