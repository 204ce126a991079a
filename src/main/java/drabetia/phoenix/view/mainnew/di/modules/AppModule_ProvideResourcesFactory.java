package drabetia.phoenix.view.mainnew.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to AppModule for the Resources, and each get() calls the module again.
 */
public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public AppModule_ProvideResourcesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideInstance(module);
  }

  public static Resources provideInstance(AppModule module) {
    return proxyProvideResources(module);
  }

  public static AppModule_ProvideResourcesFactory create(AppModule module) {
    return new AppModule_ProvideResourcesFactory(module);
  }

  public static Resources proxyProvideResources(AppModule instance) {
    // A null from provideResources is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
