/*
 * Sets a DifficultiesItemDecoration's resourcesUtils field: the static create wraps a provider in
 * an injector, and injectMembers pulls one ResourcesUtils from it and assigns it through
 * injectResourcesUtils.
 */
package drabetia.phoenix.view.mainnew.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DifficultiesItemDecoration_MembersInjector implements MembersInjector<DifficultiesItemDecoration> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public DifficultiesItemDecoration_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<DifficultiesItemDecoration> create(Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new DifficultiesItemDecoration_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(DifficultiesItemDecoration instance) {
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  /**
   * Writes the field with no check, so a null argument leaves it null; the direct write needs the
   * field to be visible from this package.
   */
  public static void injectResourcesUtils(DifficultiesItemDecoration instance, ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}
