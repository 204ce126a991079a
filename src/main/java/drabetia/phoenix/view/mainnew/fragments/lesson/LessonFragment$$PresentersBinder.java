/*
 * Connects the fragment's presenter field to Moxy. It reports exactly one presenter field, builds
 * the presenter through the fragment's own factory method, and writes the instance Moxy returns
 * back into the fragment.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class LessonFragment$$PresentersBinder extends moxy.PresenterBinder<LessonFragment> {

  @Override
  public List<PresenterField<? super LessonFragment>> getPresenterFields() {
    List<PresenterField<? super LessonFragment>> list = new ArrayList<>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<LessonFragment> {
    public PresenterBinder() {
      // Registers the field under the tag "presenter" with a null presenter id and LessonPresenter
      // as its type.
      super("presenter", null, LessonPresenter.class);
    }

    @Override
    public void bind(LessonFragment target, MvpPresenter presenter) {
      target.presenter = (LessonPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LessonFragment delegated) {
      // Creation goes through providePresenter, so a fragment without a lesson GUID fails at this
      // point.
      return delegated.providePresenter();
    }
  }
}
