/*
 * Fills the three injected fields of a CourseRepository from providers. injectMembers asks each
 * provider once per call, in the order API service, YouTube API, context, and hands each value to
 * the matching static setter. The static setters can also be called alone to set a single field.
 */
package drabetia.phoenix.repository;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.api.SheetsApi;
import drabetia.phoenix.view.mainnew.api.YoutubeApi;

public final class CourseRepository_MembersInjector implements MembersInjector<CourseRepository> {
  private final Provider<SheetsApi> apiServiceProvider;

  private final Provider<YoutubeApi> youtubeApiProvider;

  private final Provider<Context> contextProvider;

  public CourseRepository_MembersInjector(
      Provider<SheetsApi> apiServiceProvider,
      Provider<YoutubeApi> youtubeApiProvider,
      Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.youtubeApiProvider = youtubeApiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CourseRepository> create(
      Provider<SheetsApi> apiServiceProvider,
      Provider<YoutubeApi> youtubeApiProvider,
      Provider<Context> contextProvider) {
    return new CourseRepository_MembersInjector(apiServiceProvider, youtubeApiProvider, contextProvider);
  }

  /**
   * Each call takes new values from the providers, so whether instances are shared depends on each
   * provider's scope.
   */
  @Override
  public void injectMembers(CourseRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectYoutubeApi(instance, youtubeApiProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApiService(CourseRepository instance, SheetsApi apiService) {
    instance.apiService = apiService;
  }

  public static void injectYoutubeApi(CourseRepository instance, YoutubeApi youtubeApi) {
    instance.youtubeApi = youtubeApi;
  }

  public static void injectContext(CourseRepository instance, Context context) {
    instance.context = context;
  }
}
