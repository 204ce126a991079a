/*
 * Connects Moxy to the activity's presenter field. getPresenterFields returns a one-element list
 * whose PresenterField is registered under the tag "presenter". Moxy asks that field for a new
 * presenter through the activity's providePresenter, then hands the result back to bind.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class VideoExerciseActivity$$PresentersBinder extends moxy.PresenterBinder<VideoExerciseActivity> {
  public class PresenterBinder extends PresenterField<VideoExerciseActivity> {
    public PresenterBinder() {
      super("presenter", null, VideoExercisePresenter.class);
    }

    @Override
    public void bind(VideoExerciseActivity target, MvpPresenter presenter) {
      // The cast holds because the field was registered with VideoExercisePresenter.class as its
      // presenter type.
      target.presenter = (VideoExercisePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(VideoExerciseActivity delegated) {
      return delegated.providePresenter();
    }
  }

  @Override
  public List<PresenterField<? super VideoExerciseActivity>> getPresenterFields() {
    List<PresenterField<? super VideoExerciseActivity>> presenters = new ArrayList<>(1);
    presenters.add(new VideoExerciseActivity$$PresentersBinder.PresenterBinder());
    return presenters;
  }
}
