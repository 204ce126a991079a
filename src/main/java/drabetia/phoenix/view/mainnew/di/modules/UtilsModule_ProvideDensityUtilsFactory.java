/*
 * Builds DensityUtils from Android Resources through UtilsModule.provideDensityUtils. create()
 * returns a factory bound to a module and a Resources provider. Each get() resolves Resources and
 * hands them to the static proxy, which throws a NullPointerException if the module returns null.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.DensityUtils;

public final class UtilsModule_ProvideDensityUtilsFactory implements Factory<DensityUtils> {
  private final UtilsModule module;

  private final Provider<Resources> resourcesProvider;

  public UtilsModule_ProvideDensityUtilsFactory(UtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DensityUtils get() {
    return provideInstance(module, resourcesProvider);
  }

  public static DensityUtils provideInstance(UtilsModule module,
      Provider<Resources> resourcesProvider) {
    return proxyProvideDensityUtils(module, resourcesProvider.get());
  }

  public static UtilsModule_ProvideDensityUtilsFactory create(UtilsModule module,
      Provider<Resources> resourcesProvider) {
    return new UtilsModule_ProvideDensityUtilsFactory(module, resourcesProvider);
  }

  public static DensityUtils proxyProvideDensityUtils(UtilsModule instance, Resources resources) {
    // The module method is held to a non-null result, so a null stops injection here instead of
    // leaving a null dependency further along.
    return Preconditions.checkNotNull(instance.provideDensityUtils(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
