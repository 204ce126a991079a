/*
 * Supplies a LessonImageFetcher's context and resources fields from two providers: injectMembers
 * takes one value from each, the Context first, and assigns them through the two static setters.
 */
package drabetia.phoenix.view.mainnew.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.Context;
import android.content.res.Resources;

public final class LessonImageLoader_LessonImageFetcher_MembersInjector implements MembersInjector<LessonImageLoader.LessonImageFetcher> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  public LessonImageLoader_LessonImageFetcher_MembersInjector(Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<LessonImageLoader.LessonImageFetcher> create(Provider<Context> contextProvider, Provider<Resources> resourcesProvider) {
    return new LessonImageLoader_LessonImageFetcher_MembersInjector(contextProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(LessonImageLoader.LessonImageFetcher instance) {
    // Each call takes fresh values from the providers, so a fetcher built for each load gets
    // whatever the bindings return at that moment.
    injectContext(instance, contextProvider.get());
    injectResources(instance, resourcesProvider.get());
  }

  /**
   * Writes the field directly, which works only because the fetcher's injected fields are not
   * private.
   */
  public static void injectContext(LessonImageLoader.LessonImageFetcher instance, Context context) {
    instance.context = context;
  }

  public static void injectResources(LessonImageLoader.LessonImageFetcher instance, Resources resources) {
    instance.resources = resources;
  }
}
