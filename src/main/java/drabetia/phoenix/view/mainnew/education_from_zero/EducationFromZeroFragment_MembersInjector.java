/*
 * Sets the ResourcesUtils and SharedPrefs fields on an EducationFromZeroFragment that has already
 * been created. injectMembers pulls one value from each stored Provider and passes it to a static
 * setter that assigns the field directly. Both fields stay null until this runs, so the fragment
 * can use them only afterwards.
 */
package drabetia.phoenix.view.mainnew.education_from_zero;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class EducationFromZeroFragment_MembersInjector implements MembersInjector<EducationFromZeroFragment> {
  private final Provider<ResourcesUtils> resourcesUtilsProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  public EducationFromZeroFragment_MembersInjector(
      Provider<ResourcesUtils> resourcesUtilsProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    this.resourcesUtilsProvider = resourcesUtilsProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<EducationFromZeroFragment> create(
      Provider<ResourcesUtils> resourcesUtilsProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    return new EducationFromZeroFragment_MembersInjector(resourcesUtilsProvider, sharedPrefsProvider);
  }

  @Override
  public void injectMembers(EducationFromZeroFragment instance) {
    // The providers are asked again on every call, so injecting the same fragment twice may
    // replace its fields with different objects.
    injectResourcesUtils(instance, resourcesUtilsProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
  }

  public static void injectResourcesUtils(EducationFromZeroFragment instance,
      ResourcesUtils resourcesUtils) {
    instance.resourcesUtils = resourcesUtils;
  }

  public static void injectSharedPrefs(EducationFromZeroFragment instance,
      SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
