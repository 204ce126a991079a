/*
 * Supplies EducationFromZeroAdapter with a Context and a ResourcesUtils by writing its
 * package-visible fields. Each call to injectMembers asks both providers for a value, context
 * first, and passes them to the static setters. Those setters can also be called on their own to
 * set a single field.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public final class EducationFromZeroAdapter_MembersInjector implements MembersInjector<EducationFromZeroAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public EducationFromZeroAdapter_MembersInjector(Provider<Context> contextProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.contextProvider = contextProvider;
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<EducationFromZeroAdapter> create(Provider<Context> contextProvider,
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new EducationFromZeroAdapter_MembersInjector(contextProvider, resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(EducationFromZeroAdapter instance) {
    // Both fields are assigned on every call, replacing any values already present on the
    // instance.
    injectContext(instance, contextProvider.get());
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectContext(EducationFromZeroAdapter instance, Context context) {
    instance.context = context;
  }

  public static void injectResourcesUtils(EducationFromZeroAdapter instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }
}
