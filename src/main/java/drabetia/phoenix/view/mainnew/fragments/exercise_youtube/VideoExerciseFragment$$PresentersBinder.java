/*
 * Lets Moxy create and set the fragment's presenter. The single PresenterField, tagged
 * "presenter", builds the instance with the fragment's providePresenter, and bind stores it in the
 * presenter field. getPresenterFields returns that field as the only entry.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class VideoExerciseFragment$$PresentersBinder extends moxy.PresenterBinder<VideoExerciseFragment> {
  public class PresenterBinder extends PresenterField<VideoExerciseFragment> {
    public PresenterBinder() {
      super("presenter", null, VideoExercisePresenter.class);
    }

    @Override
    public void bind(VideoExerciseFragment target, MvpPresenter presenter) {
      // Safe to cast because the field declares VideoExercisePresenter.class as the presenter
      // type.
      target.presenter = (VideoExercisePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(VideoExerciseFragment delegated) {
      return delegated.providePresenter();
    }
  }

  @Override
  public List<PresenterField<? super VideoExerciseFragment>> getPresenterFields() {
    List<PresenterField<? super VideoExerciseFragment>> presenters = new ArrayList<>(1);
    presenters.add(new VideoExerciseFragment$$PresentersBinder.PresenterBinder());
    return presenters;
  }
}
