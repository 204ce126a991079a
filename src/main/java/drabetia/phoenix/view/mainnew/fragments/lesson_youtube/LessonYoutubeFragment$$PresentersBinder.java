/*
 * Tells the MVP library how to fill LessonYoutubeFragment's presenter field. getPresenterFields
 * returns a single field binder, which asks the fragment's own providePresenter for the instance
 * and casts it into the field.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class LessonYoutubeFragment$$PresentersBinder extends moxy.PresenterBinder<LessonYoutubeFragment> {

  @Override
  public List<PresenterField<? super LessonYoutubeFragment>> getPresenterFields() {
    ArrayList<PresenterField<? super LessonYoutubeFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinder());
    return list;
  }

  /**
   * Bind presenter LessonYoutubePresenter to field LessonYoutubeFragment.presenter
   */
  public class PresenterBinder extends PresenterField<LessonYoutubeFragment> {

    public PresenterBinder() {
      super("presenter", null, LessonYoutubePresenter.class);
    }

    @Override
    public void bind(LessonYoutubeFragment target, MvpPresenter presenter) {
      // The cast holds because the fragment's providePresenter only ever returns
      // LessonYoutubePresenter instances.
      target.presenter = (LessonYoutubePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LessonYoutubeFragment delegated) {
      return delegated.providePresenter();
    }
  }
}
