/*
 * Dagger members injector for TopItemMarginDecoration: injectMembers takes a ResourcesUtils from
 * the provider and assigns it to the instance's resourcesUtils field through injectResourcesUtils.
 */
package drabetia.phoenix.view.mainnew.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopItemMarginDecoration_MembersInjector implements MembersInjector<TopItemMarginDecoration> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public TopItemMarginDecoration_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<TopItemMarginDecoration> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new TopItemMarginDecoration_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(TopItemMarginDecoration instance) {
    // The provider is asked on every injection, so the binding's scope decides whether instances
    // share one ResourcesUtils.
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(TopItemMarginDecoration instance,
      ResourcesUtils resourcesUtils) {
    // Direct field assignment requires resourcesUtils to be non-private.
    instance.resourcesUtils = resourcesUtils;
  }
}
