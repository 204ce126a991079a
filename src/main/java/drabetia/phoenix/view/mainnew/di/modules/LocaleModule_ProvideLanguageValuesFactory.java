/*
 * Supplies the LOCALE_ENTRIES list to Dagger. It takes the Context from a provider and passes it
 * to LocaleModule.provideLanguageValues, which reads the display-name string array. The Context is
 * looked up anew on every get.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LocaleModule_ProvideLanguageValuesFactory implements Factory<List<String>> {
  private final LocaleModule module;

  /**
   * Lazily resolved source of the Context whose resources hold the display-name array.
   */
  private final Provider<Context> contextProvider;

  public LocaleModule_ProvideLanguageValuesFactory(LocaleModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<String> get() {
    return provideInstance(module, contextProvider);
  }

  public static List<String> provideInstance(LocaleModule module,
      Provider<Context> contextProvider) {
    // The Context is obtained here, right before the module reads the array.
    return proxyProvideLanguageValues(module, contextProvider.get());
  }

  public static LocaleModule_ProvideLanguageValuesFactory create(LocaleModule module,
      Provider<Context> contextProvider) {
    return new LocaleModule_ProvideLanguageValuesFactory(module, contextProvider);
  }

  public static List<String> proxyProvideLanguageValues(LocaleModule instance, Context context) {
    // A null list from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLanguageValues(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
