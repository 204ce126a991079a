/*
 * Exposes InteractorModule.provideNetworkStateChangeInteractor as a Dagger Factory. Each get flows
 * through provideInstance and the proxy method to the module, and the module constructs a fresh
 * NetworkStateChangeInteractor on every call. This factory holds no instance of its own.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractor;

public final class InteractorModule_ProvideNetworkStateChangeInteractorFactory implements Factory<NetworkStateChangeInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProvideNetworkStateChangeInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public NetworkStateChangeInteractor get() {
    return provideInstance(module);
  }

  public static NetworkStateChangeInteractor provideInstance(InteractorModule module) {
    return proxyProvideNetworkStateChangeInteractor(module);
  }

  public static InteractorModule_ProvideNetworkStateChangeInteractorFactory create(InteractorModule module) {
    return new InteractorModule_ProvideNetworkStateChangeInteractorFactory(module);
  }

  public static NetworkStateChangeInteractor proxyProvideNetworkStateChangeInteractor(
      InteractorModule instance) {
    // If the module ever returned null, this throws a NullPointerException with the message
    // instead of passing null to the dependent.
    return Preconditions.checkNotNull(instance.provideNetworkStateChangeInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
