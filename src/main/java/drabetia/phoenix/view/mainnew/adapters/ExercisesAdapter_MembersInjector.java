/*
 * Dagger member injector for ExercisesAdapter. injectMembers takes one ResourcesUtils from the
 * provider and stores it in the adapter's resourcesUtils field through injectResourcesUtils.
 * create builds an injector around the given provider.
 */
package drabetia.phoenix.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public final class ExercisesAdapter_MembersInjector implements MembersInjector<ExercisesAdapter> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public ExercisesAdapter_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<ExercisesAdapter> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new ExercisesAdapter_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(ExercisesAdapter instance) {
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  /**
   * Static, so a component can assign the field without an injector instance; it does no null
   * check.
   */
  public static void injectResourcesUtils(ExercisesAdapter instance, ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}
