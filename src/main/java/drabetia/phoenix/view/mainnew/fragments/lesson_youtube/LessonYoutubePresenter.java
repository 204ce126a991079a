/*
 * Presenter for the YouTube lesson screen. It keeps the video id given at construction, sends it
 * to the view on the first attach, and exits through the injected router when close is clicked.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube;

import javax.inject.Inject;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;

public class LessonYoutubePresenter extends PresenterBase<LessonYoutubeView> {
  @Inject Router router;
  private final String youtubeVideoId;

  LessonYoutubePresenter(String youtubeVideoId) {
    // Injection fills router from the lessons component inside the constructor. It must be done
    // before onButtonCloseClicked can be called.
    App.getInjectionManager().getLessonsComponent().inject(this);
    this.youtubeVideoId = youtubeVideoId;
  }

  public String getYoutubeVideoId() {
    return youtubeVideoId;
  }

  @Override
  protected void onFirstViewAttach() {
    getViewState().initVideo(youtubeVideoId);
  }

  public void onButtonCloseClicked() {
    router.exit();
  }
}
