/*
 * Yields LocaleUtils from UtilsModule.provideLocaleUtils, which takes no inputs, so this factory
 * holds only the module. Every get() calls the module method again through the static proxy.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import drabetia.phoenix.view.mainnew.utils.LocaleUtils;

public final class UtilsModule_ProvideLocaleUtilsFactory implements Factory<LocaleUtils> {
  private final UtilsModule module;

  public UtilsModule_ProvideLocaleUtilsFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public LocaleUtils get() {
    return provideInstance(module);
  }

  public static LocaleUtils provideInstance(UtilsModule module) {
    return proxyProvideLocaleUtils(module);
  }

  public static UtilsModule_ProvideLocaleUtilsFactory create(UtilsModule module) {
    return new UtilsModule_ProvideLocaleUtilsFactory(module);
  }

  public static LocaleUtils proxyProvideLocaleUtils(UtilsModule instance) {
    // A null from the module raises a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNull(instance.provideLocaleUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
