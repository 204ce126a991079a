/*
 * Supplies Moxy with a new LessonView$$State on each request for this presenter's view state.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LessonPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LessonView$$State();
  }
}
