package drabetia.phoenix.view.mainnew.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to ApiModule for the Gson, and each get() calls the module again.
 */
public final class ApiModule_ProvidesGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_ProvidesGsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(ApiModule module) {
    return proxyProvidesGson(module);
  }

  public static ApiModule_ProvidesGsonFactory create(ApiModule module) {
    return new ApiModule_ProvidesGsonFactory(module);
  }

  public static Gson proxyProvidesGson(ApiModule instance) {
    // A null from providesGson is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
