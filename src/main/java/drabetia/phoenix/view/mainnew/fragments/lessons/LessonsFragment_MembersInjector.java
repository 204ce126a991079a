/*
 * Sets the ResourcesUtils field of a LessonsFragment from a provider. The fragment constructor
 * triggers this through the lessons component.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public final class LessonsFragment_MembersInjector implements MembersInjector<LessonsFragment> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  public LessonsFragment_MembersInjector(Provider<ResourcesUtils> resourcesUtilsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
  }

  public static MembersInjector<LessonsFragment> create(
      Provider<ResourcesUtils> resourcesUtilsProvider) {
    return new LessonsFragment_MembersInjector(resourcesUtilsProvider);
  }

  @Override
  public void injectMembers(LessonsFragment instance) {
    // Each injection asks the provider again, so whether instances are shared depends on how the
    // provider is scoped.
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
  }

  public static void injectResourcesUtils(LessonsFragment instance,
      ResourcesUtils resourcesUtils) {
    // A direct field write, which works only because resourcesUtils is package-visible and not
    // private.
    instance.resourcesUtils = resourcesUtils;
  }
}
