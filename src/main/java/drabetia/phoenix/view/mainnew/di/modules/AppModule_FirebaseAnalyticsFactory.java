/*
 * Provider for FirebaseAnalytics: get() resolves a Context, and the proxy passes it to
 * AppModule.firebaseAnalytics, refusing a null result.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_FirebaseAnalyticsFactory(
      AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the Context provider and calls the module on every invocation, storing no result.
   */
  @Override
  public FirebaseAnalytics get() {
    return provideInstance(module, contextProvider);
  }

  public static FirebaseAnalytics provideInstance(
      AppModule module,
      Provider<Context> contextProvider) {
    return proxyFirebaseAnalytics(module, contextProvider.get());
  }

  /**
   * Only stores its arguments; the Context provider is not read until get().
   */
  public static AppModule_FirebaseAnalyticsFactory create(
      AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_FirebaseAnalyticsFactory(module, contextProvider);
  }

  /**
   * A null result throws NullPointerException with the message below rather than reaching
   * dependents.
   */
  public static FirebaseAnalytics proxyFirebaseAnalytics(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.firebaseAnalytics(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
