/*
 * Sets DictionaryAdapter's package-visible resourcesUtils field. injectMembers pulls one
 * ResourcesUtils from the provider and passes it to the static injectResourcesUtils, which writes
 * the field directly. create only wraps the provider in a new injector.
 */
package drabetia.phoenix.view.mainnew.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public final class DictionaryAdapter_MembersInjector implements MembersInjector<DictionaryAdapter> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public DictionaryAdapter_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<DictionaryAdapter> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new DictionaryAdapter_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(DictionaryAdapter instance) {
    // get() is called on each injection, so whether adapters share one ResourcesUtils depends on
    // how the provider is scoped.
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(DictionaryAdapter instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}
