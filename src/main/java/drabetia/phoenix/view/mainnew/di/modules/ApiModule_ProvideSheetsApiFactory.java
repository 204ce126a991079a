/*
 * Provider for the SheetsApi client: get() resolves a call adapter factory, a converter factory
 * and an OkHttpClient from three providers, then the proxy method passes them to
 * ApiModule.provideSheetsApi and rejects a null result. The static create method and the
 * constructor only store the module and providers; no dependency is fetched until get() runs.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import drabetia.phoenix.view.mainnew.api.SheetsApi;

public final class ApiModule_ProvideSheetsApiFactory implements Factory<SheetsApi> {
  private final ApiModule module;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideSheetsApiFactory(
      ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Each call fetches all three dependencies again and asks the module for a new SheetsApi;
   * nothing is cached in this class.
   */
  @Override
  public SheetsApi get() {
    return provideInstance(
        module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  public static SheetsApi provideInstance(
      ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Dependencies are fetched in argument order, call adapter factory, converter factory, then
    // client; an exception from any provider stops the call before the module runs.
    return proxyProvideSheetsApi(module, callAdapterFactoryProvider.get(), converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvideSheetsApiFactory create(
      ApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideSheetsApiFactory(module, callAdapterFactoryProvider, converterFactoryProvider, okHttpClientProvider);
  }

  public static SheetsApi proxyProvideSheetsApi(
      ApiModule instance,
      CallAdapter.Factory callAdapterFactory,
      Converter.Factory converterFactory,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideSheetsApi(callAdapterFactory, converterFactory, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
