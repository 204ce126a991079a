/*
 * Exposes NavigationModule.provideRouter as a Dagger Factory. get delegates through
 * provideInstance and the proxy method to the module on every call.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Router;

public final class NavigationModule_ProvideRouterFactory implements Factory<Router> {
  private final NavigationModule module;

  public NavigationModule_ProvideRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideInstance(module);
  }

  public static Router provideInstance(NavigationModule module) {
    return proxyProvideRouter(module);
  }

  public static NavigationModule_ProvideRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideRouterFactory(module);
  }

  public static Router proxyProvideRouter(NavigationModule instance) {
    // checkNotNull turns a null Router into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
