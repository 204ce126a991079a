/*
 * Gives Moxy a new VideoExerciseView$$State to hold and replay the view commands this presenter
 * sends.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class VideoExercisePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new VideoExerciseView$$State();
  }
}
