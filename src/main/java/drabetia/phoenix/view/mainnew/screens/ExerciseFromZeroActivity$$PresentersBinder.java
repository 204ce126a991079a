/*
 * Tells the Moxy presenter binder how to supply ExerciseFromZeroActivity with its single
 * presenter. getPresenterFields returns one field descriptor that names the
 * courseFromZeroPresenter field and the CourseFromZeroPresenter class. That descriptor creates the
 * presenter with its no-argument constructor when one is needed, and assigns it into the
 * activity's field.
 */
package drabetia.phoenix.view.mainnew.screens;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import drabetia.phoenix.view.mainnew.presenters.CourseFromZeroPresenter;

public class ExerciseFromZeroActivity$$PresentersBinder extends PresenterBinder<ExerciseFromZeroActivity> {

    @Override
    public List<PresenterField<? super ExerciseFromZeroActivity>> getPresenterFields() {
        List<PresenterField<? super ExerciseFromZeroActivity>> presenters = new ArrayList<>(1);

        presenters.add(new ExerciseFromZeroActivity$$PresentersBinder.CourseFromZeroPresenterBinder());
        return presenters;
    }


    /**
     * Presenter binder for field courseFromZeroPresenter
     */
    public class CourseFromZeroPresenterBinder extends PresenterField<ExerciseFromZeroActivity> {

        public CourseFromZeroPresenterBinder() {
            super("courseFromZeroPresenter", null, CourseFromZeroPresenter.class);
        }

        @Override
        public void bind(ExerciseFromZeroActivity delegated, MvpPresenter presenter) {
            // This works because the activity field is package-private and this class is in the
            // same package.
            delegated.courseFromZeroPresenter = (CourseFromZeroPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExerciseFromZeroActivity delegated) {
            // The presenter's constructor runs its injection and takes the lessons component,
            // which its onDestroy releases.
            return new CourseFromZeroPresenter();
        }
    }
}
