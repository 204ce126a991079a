/*
 * Produces ResourcesUtils by passing Android Resources to UtilsModule.provideResourcesUtils. get()
 * goes through provideInstance, which resolves Resources, and then through the static proxy, which
 * rejects a null module result with a NullPointerException.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public final class UtilsModule_ProvideResourcesUtilsFactory implements Factory<ResourcesUtils> {
  private final UtilsModule module;

  private final Provider<Resources> resourcesProvider;

  public UtilsModule_ProvideResourcesUtilsFactory(UtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ResourcesUtils get() {
    return provideInstance(module, resourcesProvider);
  }

  public static ResourcesUtils provideInstance(UtilsModule module,
      Provider<Resources> resourcesProvider) {
    // Resources is fetched only when an instance is requested, not when the factory is created, so
    // building the factory does no work.
    return proxyProvideResourcesUtils(module, resourcesProvider.get());
  }

  public static UtilsModule_ProvideResourcesUtilsFactory create(UtilsModule module,
      Provider<Resources> resourcesProvider) {
    return new UtilsModule_ProvideResourcesUtilsFactory(module, resourcesProvider);
  }

  public static ResourcesUtils proxyProvideResourcesUtils(UtilsModule instance,
      Resources resources) {
    return Preconditions.checkNotNull(instance.provideResourcesUtils(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
