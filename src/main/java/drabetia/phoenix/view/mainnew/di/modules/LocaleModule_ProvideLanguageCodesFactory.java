/*
 * Supplies the LOCALE_ENTRY_VALUES list to Dagger. It takes the Context from a provider and passes
 * it to LocaleModule.provideLanguageCodes, which reads the string array resource. The provider is
 * resolved on each get, not in the constructor.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class LocaleModule_ProvideLanguageCodesFactory implements Factory<List<String>> {
  private final LocaleModule module;

  /**
   * Source of the Android Context used to reach the resources. It is resolved lazily, once per
   * get.
   */
  private final Provider<Context> contextProvider;

  public LocaleModule_ProvideLanguageCodesFactory(LocaleModule module,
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
    // The Context is fetched here, just before the module reads the array.
    return proxyProvideLanguageCodes(module, contextProvider.get());
  }

  public static LocaleModule_ProvideLanguageCodesFactory create(LocaleModule module,
      Provider<Context> contextProvider) {
    return new LocaleModule_ProvideLanguageCodesFactory(module, contextProvider);
  }

  public static List<String> proxyProvideLanguageCodes(LocaleModule instance, Context context) {
    // checkNotNull guards against a null list from the module by throwing a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideLanguageCodes(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
