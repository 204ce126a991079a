/*
 * Supplies the LOCALE_MAP map to Dagger. It takes the code list and the display-name list from two
 * providers and passes them to LocaleModule.provideLocaleValues, which zips them by position. The
 * providers are stored as given and resolved only inside provideInstance. Because both have the
 * same List<String> type, their order matters: swapping them would produce a map from names to
 * codes.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class LocaleModule_ProvideLocaleValuesFactory implements Factory<Map<String, String>> {
  private final LocaleModule module;

  /**
   * Supplies the keys, the LOCALE_ENTRY_VALUES list.
   */
  private final Provider<List<String>> languageCodesProvider;

  /**
   * Supplies the values, the LOCALE_ENTRIES list.
   */
  private final Provider<List<String>> languagesValuesProvider;

  public LocaleModule_ProvideLocaleValuesFactory(LocaleModule module,
      Provider<List<String>> languageCodesProvider,
      Provider<List<String>> languagesValuesProvider) {
    this.module = module;
    this.languageCodesProvider = languageCodesProvider;
    this.languagesValuesProvider = languagesValuesProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module, languageCodesProvider, languagesValuesProvider);
  }

  public static Map<String, String> provideInstance(LocaleModule module,
      Provider<List<String>> languageCodesProvider,
      Provider<List<String>> languagesValuesProvider) {
    // The code list is resolved first and passed as the first argument, so it becomes the map
    // keys. The name list supplies the values.
    return proxyProvideLocaleValues(module, languageCodesProvider.get(), languagesValuesProvider.get());
  }

  public static LocaleModule_ProvideLocaleValuesFactory create(LocaleModule module,
      Provider<List<String>> languageCodesProvider,
      Provider<List<String>> languagesValuesProvider) {
    return new LocaleModule_ProvideLocaleValuesFactory(module, languageCodesProvider, languagesValuesProvider);
  }

  public static Map<String, String> proxyProvideLocaleValues(LocaleModule instance,
      List<String> languageCodes, List<String> languagesValues) {
    // checkNotNull throws a NullPointerException with this message if the module returns a null
    // map.
    return Preconditions.checkNotNull(instance.provideLocaleValues(languageCodes, languagesValues), "Cannot return null from a non-@Nullable @Provides method");
  }
}
