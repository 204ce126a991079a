/*
 * Exposes NavigationModule.provideNavigatorHolder as a Dagger Factory. A call to get passes
 * through provideInstance and the proxy method to the module. This class stores only the module
 * and no NavigatorHolder.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigatorHolderFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideInstance(module);
  }

  public static NavigatorHolder provideInstance(NavigationModule module) {
    return proxyProvideNavigatorHolder(module);
  }

  public static NavigationModule_ProvideNavigatorHolderFactory create(NavigationModule module) {
    return new NavigationModule_ProvideNavigatorHolderFactory(module);
  }

  public static NavigatorHolder proxyProvideNavigatorHolder(NavigationModule instance) {
    // A null holder from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
