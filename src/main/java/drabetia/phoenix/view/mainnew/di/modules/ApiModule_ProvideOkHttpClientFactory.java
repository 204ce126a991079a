package drabetia.phoenix.view.mainnew.di.modules;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to ApiModule for the OkHttpClient, and each get() calls the module again.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(ApiModule module) {
    return proxyProvideOkHttpClient(module);
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module) {
    return new ApiModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(ApiModule instance) {
    // A null from provideOkHttpClient is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
