/*
 * Tells Moxy how to fill NewLessonsActivity's presenter field. getPresenterFields returns a single
 * descriptor. Its providePresenter asks the activity to build the presenter, and its bind stores
 * the returned instance into target.presenter.
 */
package drabetia.phoenix.view.mainnew.lessons;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class NewLessonsActivity$$PresentersBinder extends moxy.PresenterBinder<NewLessonsActivity> {

    @Override
    public List<PresenterField<? super NewLessonsActivity>> getPresenterFields() {
        // The capacity of 1 matches the single presenter field that the activity declares.
        List<PresenterField<? super NewLessonsActivity>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<NewLessonsActivity> {
        public PresenterBinder() {
            // The field is registered under the tag "presenter" with a null id and the
            // NewLessonsPresenter class.
            super("presenter", null, NewLessonsPresenter.class);
        }

        @Override
        public void bind(NewLessonsActivity target, MvpPresenter presenter) {
            // The cast holds because the instance handed in is the one that providePresenter
            // returned, which is always a NewLessonsPresenter.
            target.presenter = (NewLessonsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(NewLessonsActivity delegated) {
            return delegated.providePresenter();
        }
    }
}
