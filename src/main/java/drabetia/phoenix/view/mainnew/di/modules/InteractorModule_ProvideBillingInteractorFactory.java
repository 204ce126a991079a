/*
 * Exposes InteractorModule.provideBillingInteractor as a Dagger Factory. Each get goes through
 * provideInstance and the proxy method to the module, which builds a new BillingInteractor per
 * call unless the component caches it.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;

public final class InteractorModule_ProvideBillingInteractorFactory implements Factory<BillingInteractor> {
  private final InteractorModule module;

  public InteractorModule_ProvideBillingInteractorFactory(InteractorModule module) {
    this.module = module;
  }

  @Override
  public BillingInteractor get() {
    return provideInstance(module);
  }

  public static BillingInteractor provideInstance(InteractorModule module) {
    return proxyProvideBillingInteractor(module);
  }

  public static InteractorModule_ProvideBillingInteractorFactory create(InteractorModule module) {
    return new InteractorModule_ProvideBillingInteractorFactory(module);
  }

  public static BillingInteractor proxyProvideBillingInteractor(InteractorModule instance) {
    // checkNotNull turns a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBillingInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
