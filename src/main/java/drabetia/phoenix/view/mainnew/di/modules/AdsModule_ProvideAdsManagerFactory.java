/*
 * Provider for AdsManager that defers to AdsModule.provideAdsManager: get() resolves a Context
 * from its provider and passes it through provideInstance to the proxy method, which calls the
 * module and rejects a null result.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.ads.AdsManager;

public final class AdsModule_ProvideAdsManagerFactory implements Factory<AdsManager> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  public AdsModule_ProvideAdsManagerFactory(
      AdsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a new AdsManager on every call; this class holds no instance itself.
   */
  @Override
  public AdsManager get() {
    return provideInstance(module, contextProvider);
  }

  public static AdsManager provideInstance(
      AdsModule module, Provider<Context> contextProvider) {
    return proxyProvideAdsManager(module, contextProvider.get());
  }

  public static AdsModule_ProvideAdsManagerFactory create(
      AdsModule module, Provider<Context> contextProvider) {
    return new AdsModule_ProvideAdsManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module raises NullPointerException with the message below instead of being
   * handed to dependents.
   */
  public static AdsManager proxyProvideAdsManager(AdsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAdsManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
