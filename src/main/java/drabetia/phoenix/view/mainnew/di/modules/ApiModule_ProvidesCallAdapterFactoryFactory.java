/*
 * Provider for the Retrofit call adapter factory, taken from ApiModule.providesCallAdapterFactory
 * with no dependencies; get() goes through provideInstance to the proxy, which rejects null.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class ApiModule_ProvidesCallAdapterFactoryFactory implements
    Factory<CallAdapter.Factory> {
  private final ApiModule module;

  public ApiModule_ProvidesCallAdapterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on each call and keeps no result.
   */
  @Override
  public CallAdapter.Factory get() {
    return provideInstance(module);
  }

  public static CallAdapter.Factory provideInstance(ApiModule module) {
    return proxyProvidesCallAdapterFactory(module);
  }

  public static ApiModule_ProvidesCallAdapterFactoryFactory create(ApiModule module) {
    return new ApiModule_ProvidesCallAdapterFactoryFactory(module);
  }

  /**
   * A null result throws NullPointerException with the message below.
   */
  public static CallAdapter.Factory proxyProvidesCallAdapterFactory(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.providesCallAdapterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
