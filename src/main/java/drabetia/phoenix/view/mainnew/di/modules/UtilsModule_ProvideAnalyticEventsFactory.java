/*
 * Supplies AnalyticEvents by calling UtilsModule.provideAnalyticEvents. get() defers to the static
 * provideInstance, which takes a FirebaseAnalytics from its provider at that moment and passes it
 * to proxyProvideAnalyticEvents. The proxy calls the module and throws a NullPointerException with
 * the given message if the module returns null. Nothing is cached here, so every get() asks the
 * module again.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.sollenix.drabetia.view.AnalyticEvents;

public final class UtilsModule_ProvideAnalyticEventsFactory implements Factory<AnalyticEvents> {
  private final UtilsModule module;

  /**
   * Read only when get() runs, so how the FirebaseAnalytics binding is scoped decides whether
   * callers share one instance.
   */
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public UtilsModule_ProvideAnalyticEventsFactory(UtilsModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticEvents get() {
    return provideInstance(module, analyticsProvider);
  }

  public static AnalyticEvents provideInstance(UtilsModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return proxyProvideAnalyticEvents(module, analyticsProvider.get());
  }

  public static UtilsModule_ProvideAnalyticEventsFactory create(UtilsModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new UtilsModule_ProvideAnalyticEventsFactory(module, analyticsProvider);
  }

  public static AnalyticEvents proxyProvideAnalyticEvents(UtilsModule instance,
      FirebaseAnalytics analytics) {
    return Preconditions.checkNotNull(instance.provideAnalyticEvents(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
