/*
 * Provider for the YoutubeApi client, built the same way as the SheetsApi one from the same three
 * dependency types: get() resolves a call adapter factory, a converter factory and an
 * OkHttpClient, and the proxy method passes them to ApiModule.provideYoutubeApi, failing on a null
 * result. Constructing the factory fetches nothing; providers are only read inside get().
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import drabetia.phoenix.view.mainnew.api.YoutubeApi;

public final class ApiModule_ProvideYoutubeApiFactory implements Factory<YoutubeApi> {
  private final ApiModule module;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideYoutubeApiFactory(
      ApiModule module, Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * No instance is kept here, so every call produces a new YoutubeApi from freshly requested
   * dependencies.
   */
  @Override
  public YoutubeApi get() {
    return provideInstance(module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  public static YoutubeApi provideInstance(ApiModule module, Provider<CallAdapter.Factory> callAdapterFactoryProvider,
                                    Provider<Converter.Factory> converterFactoryProvider,
                                    Provider<OkHttpClient> okHttpClientProvider) {
    // Providers are read left to right; if one throws, the module method is never reached.
    return proxyProvideYoutubeApi(module, callAdapterFactoryProvider.get(), converterFactoryProvider.get(),
        okHttpClientProvider.get());
  }

  public static ApiModule_ProvideYoutubeApiFactory create(
      ApiModule module, Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideYoutubeApiFactory(
        module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  /**
   * Static, so a caller already holding the three dependencies can skip the providers; a null from
   * the module becomes a NullPointerException carrying the message below.
   */
  public static YoutubeApi proxyProvideYoutubeApi(ApiModule instance,
                                        CallAdapter.Factory callAdapterFactory,
                                        Converter.Factory converterFactory,
                                        OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideYoutubeApi(callAdapterFactory, converterFactory, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
