/*
 * Fills the router field of a LessonYoutubePresenter from a provider captured at construction.
 * injectMembers fetches a router from the provider on each call, while the static injectRouter
 * sets the field directly to a router it is given.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class LessonYoutubePresenter_MembersInjector implements MembersInjector<LessonYoutubePresenter> {
  private final Provider<Router> routerProvider;

  public LessonYoutubePresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<LessonYoutubePresenter> create(Provider<Router> routerProvider) {
    return new LessonYoutubePresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(LessonYoutubePresenter instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(LessonYoutubePresenter instance, Router router) {
    // Writes the package-visible field directly, without any null check.
    instance.router = router;
  }
}
