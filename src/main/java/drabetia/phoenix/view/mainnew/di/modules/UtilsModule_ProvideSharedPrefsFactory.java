/*
 * Creates SharedPrefs from a Context and a LocaleUtils using UtilsModule.provideSharedPrefs. The
 * factory keeps the module and one provider for each input. get() resolves both inputs through
 * provideInstance and hands them to the static proxy, which calls the module and throws a
 * NullPointerException if it returns null. No result is cached, so each get() builds through the
 * module again.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.utils.LocaleUtils;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public final class UtilsModule_ProvideSharedPrefsFactory implements Factory<SharedPrefs> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocaleUtils> localeUtilsProvider;

  public UtilsModule_ProvideSharedPrefsFactory(UtilsModule module, Provider<Context> contextProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeUtilsProvider = localeUtilsProvider;
  }

  @Override
  public SharedPrefs get() {
    return provideInstance(module, contextProvider, localeUtilsProvider);
  }

  public static SharedPrefs provideInstance(UtilsModule module, Provider<Context> contextProvider,
      Provider<LocaleUtils> localeUtilsProvider) {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // LocaleUtils provider.
    return proxyProvideSharedPrefs(module, contextProvider.get(), localeUtilsProvider.get());
  }

  public static UtilsModule_ProvideSharedPrefsFactory create(UtilsModule module,
      Provider<Context> contextProvider, Provider<LocaleUtils> localeUtilsProvider) {
    return new UtilsModule_ProvideSharedPrefsFactory(module, contextProvider, localeUtilsProvider);
  }

  public static SharedPrefs proxyProvideSharedPrefs(UtilsModule instance, Context context,
      LocaleUtils localeUtils) {
    return Preconditions.checkNotNull(instance.provideSharedPrefs(context, localeUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
