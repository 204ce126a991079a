/*
 * Provider for the Retrofit converter factory: get() fetches a Gson from its provider, and the
 * proxy passes it to ApiModule.providesConverterFactory, rejecting a null result.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class ApiModule_ProvidesConverterFactoryFactory implements Factory<Converter.Factory> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  public ApiModule_ProvidesConverterFactoryFactory(
      ApiModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * A Gson is requested and a new module call made on each invocation; nothing is cached.
   */
  @Override
  public Converter.Factory get() {
    return provideInstance(module, gsonProvider);
  }

  public static Converter.Factory provideInstance(ApiModule module, Provider<Gson> gsonProvider) {
    return proxyProvidesConverterFactory(module, gsonProvider.get());
  }

  public static ApiModule_ProvidesConverterFactoryFactory create(
      ApiModule module,
      Provider<Gson> gsonProvider) {
    return new ApiModule_ProvidesConverterFactoryFactory(module, gsonProvider);
  }

  /**
   * Static entry point that takes a ready Gson; a null from the module throws NullPointerException
   * with this message.
   */
  public static Converter.Factory proxyProvidesConverterFactory(
      ApiModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.providesConverterFactory(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
