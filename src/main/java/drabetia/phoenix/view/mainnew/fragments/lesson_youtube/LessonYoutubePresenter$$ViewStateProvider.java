/*
 * Gives the MVP library a new LessonYoutubeView$$State each time it asks; that object then holds
 * the commands LessonYoutubePresenter sends to its view.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LessonYoutubePresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LessonYoutubeView$$State();
  }
}
