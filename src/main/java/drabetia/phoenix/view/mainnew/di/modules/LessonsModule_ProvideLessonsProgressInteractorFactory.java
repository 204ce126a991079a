/*
 * Exposes LessonsModule.provideLessonsProgressInteractor as a Dagger Factory. get calls
 * provideInstance, which calls the proxy method, which calls the module. The module creates a new
 * LessonsProgressInteractor each time, and this class keeps none.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;

public final class LessonsModule_ProvideLessonsProgressInteractorFactory implements Factory<LessonsProgressInteractor> {
  private final LessonsModule module;

  public LessonsModule_ProvideLessonsProgressInteractorFactory(LessonsModule module) {
    this.module = module;
  }

  @Override
  public LessonsProgressInteractor get() {
    return provideInstance(module);
  }

  public static LessonsProgressInteractor provideInstance(LessonsModule module) {
    return proxyProvideLessonsProgressInteractor(module);
  }

  public static LessonsModule_ProvideLessonsProgressInteractorFactory create(LessonsModule module) {
    return new LessonsModule_ProvideLessonsProgressInteractorFactory(module);
  }

  public static LessonsProgressInteractor proxyProvideLessonsProgressInteractor(
      LessonsModule instance) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLessonsProgressInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
